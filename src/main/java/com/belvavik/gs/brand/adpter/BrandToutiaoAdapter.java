/*
 * Supplies a vlayout section of rows built from a list of AdverBean. Each row shows a title and a
 * labelled line, both taken from the bean's detail URL, plus a logo that Fresco loads from the
 * bean's advert URL. The RecyclerView callbacks are overridden only to cast and forward to
 * createHolder and the bind methods, and bindHolderWithOffset fills the views. The item count is
 * fixed at construction, and the rows have no click handling.
 */
package com.belvavik.gs.brand.adpter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.interheart.meiwy.R;
import com.belvavik.gs.bean.AdverBean;
import com.belvavik.gs.util.DisplayUtil;
import com.belvavik.gs.util.FrescoUtil;
import com.belvavik.gs.util.Util;

import java.util.List;

public class BrandToutiaoAdapter extends DelegateAdapter.Adapter {
    private static String logTag = "BrandNameAdpter";
    private Context context;
    private LayoutHelper layoutHelper;
    private VirtualLayoutManager.LayoutParams layoutParams;

    private int viewType = -1;
    private int itemCount = 0;

    /**
     * Indexed by position during binding, so it needs at least itemCount entries. The reference is
     * kept, so edits to the list appear on later binds.
     */
    private List<AdverBean> adverList;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ToutiaoHolder) holder, position);
    }

    @Override
    protected void onBindViewHolderWithOffset(RecyclerView.ViewHolder holder, int position, int offsetTotal) {
        bindHolderWithOffset((ToutiaoHolder) holder, position, offsetTotal);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * The arguments are stored as passed, with no check that count matches adlist.size().
     */
    public BrandToutiaoAdapter(Context context, LayoutHelper layoutHelper, int count,
                               @NonNull VirtualLayoutManager.LayoutParams layoutParams, List<AdverBean> adlist) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.itemCount = count;
        this.layoutParams = layoutParams;
        this.adverList = adlist;
    }

    public BrandToutiaoAdapter(Context context, LayoutHelper layoutHelper, int count, List<AdverBean> adlist) {
        // The default row fills the parent's width with a height of 600 pixels.
        this(context, layoutHelper, count, new VirtualLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                600), adlist);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public ToutiaoHolder createHolder(final ViewGroup parent, int type) {
        this.viewType = type;
        Log.d(logTag, "onCreateViewHolder viewType = " + type);
        // brand_toutiao_item is inflated with attachToRoot false, so RecyclerView does the
        // attaching.
        ToutiaoHolder holder = new ToutiaoHolder(LayoutInflater.from(context).inflate(R.layout.brand_toutiao_item, parent, false));
        return holder;
    }

    public void bindHolder(ToutiaoHolder holder, int position) {
        // Only logs; holder.viewType reads 0 because createHolder uses the one-argument
        // constructor.
        Log.d(logTag, "onBindViewHolder viewType= " + viewType + " holder.viewType = " + holder.viewType + " position=" + position);
    }

    protected void bindHolderWithOffset(ToutiaoHolder holder, final int position, int offsetTotal) {
        Log.d(logTag, "onBindViewHolderWithOffset viewType = " + viewType + " position=" + position + " offsetTotal=" + offsetTotal);

        // These lookups use the generic findViewById, so they need no cast, and they repeat on
        // every bind.
        TextView title = holder.itemView.findViewById(R.id.txt_title);
        title.setText(adverList.get(position).getDetailUrl());
        TextView tip = holder.itemView.findViewById(R.id.txt_tip);
        // Shows the same value as the title, with a fixed label in front.
        tip.setText("评分"+ adverList.get(position).getDetailUrl());
        SimpleDraweeView logo = holder.itemView.findViewById(R.id.sdv_logo);
        // The thumbnail URL comes from Util.getAliImageSmall with dip2px(context, 100) for both
        // sides, and FrescoUtil sets it on the drawee view.
        FrescoUtil.setImageUrl(logo,
                Util.getAliImageSmall(adverList.get(position).getAdvUrl(),
                        DisplayUtil.getInstance().dip2px(context, 100),
                        DisplayUtil.getInstance().dip2px(context, 100)));

    }

    @Override
    public int getItemViewType(int position) {
        Log.d(logTag, "getItemViewType position = " + position);
        // Every position reports the constant type 2, so each row is served by a holder from
        // createHolder.
        return 2;
    }

    @Override
    public int getItemCount() {
        return this.itemCount;
    }

    /**
     * Wraps one inflated row; viewType changes only through the two-argument constructor.
     */
    public class ToutiaoHolder extends RecyclerView.ViewHolder {
        public ToutiaoHolder(View itemView) {
            super(itemView);
        }

        public ToutiaoHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
        }

        @Override
        protected void finalize() throws Throwable {
            super.finalize();
        }

        public int viewType = 0;
    }
}
