/*
 * Renders brand-name cells for a vlayout DelegateAdapter from a list of AdverBean records: for
 * position p it shows fields of the p-th bean in two text views and loads that bean's image into a
 * Fresco view. Holders are inflated from brand_name, and every position reports view type 2. Text
 * and image are filled in the offset bind callback, which runs after the plain one, while the
 * plain one only logs.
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

public class BrandNameAdapter extends DelegateAdapter.Adapter {

    private Context context;
    private int viewType = -1;
    private static String TAG = "BrandNameAdpter";
    private int count = 0;
    private LayoutHelper layoutHelper;
    private VirtualLayoutManager.LayoutParams layoutParams;

    /**
     * Indexed by the adapter-local position, so it must hold at least count entries or binding
     * throws IndexOutOfBoundsException.
     */
    private List<AdverBean> adverBeans;

    public BrandNameAdapter(Context context, LayoutHelper layoutHelper, int count, @NonNull VirtualLayoutManager.LayoutParams layoutParams, List<AdverBean> adverBeans) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.count = count;
        this.layoutParams = layoutParams;
        this.adverBeans = adverBeans;
    }

    /**
     * Defaults to full-width params 600 pixels tall.
     */
    public BrandNameAdapter(Context context, LayoutHelper layoutHelper, int count, List<AdverBean> adverBeans) {
        this(context, layoutHelper, count
                , new VirtualLayoutManager.LayoutParams(VirtualLayoutManager.LayoutParams.MATCH_PARENT
                        , 600), adverBeans);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((NameViewHolder) holder, position);
    }

    @Override
    protected void onBindViewHolderWithOffset(RecyclerView.ViewHolder holder, int position, int offsetTotal) {
        bindHolderWithOffset((NameViewHolder) holder, position, offsetTotal);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * The same type for every position, so any recycled holder of this adapter can bind any of its
     * items.
     */
    @Override
    public int getItemViewType(int position) {
        Log.d(TAG, "getItemViewType position = " + position);
        return 2;
    }

    @Override
    public int getItemCount() {
        return count;
    }

    public NameViewHolder createHolder(ViewGroup parent, int viewType) {
        this.viewType = viewType;
        Log.d(TAG, "onCreateViewHolder viewType = " + viewType);
        return new NameViewHolder(LayoutInflater.from(context).inflate(R.layout.brand_name, parent, false));

    }

    public void bindHolder(NameViewHolder holder, int position) {
        Log.d(TAG, "onBindViewHolder viewType= " + viewType + " holder.viewType = " + holder.viewType + " position=" + position);


    }

    /**
     * position is local to this adapter, 0 to count - 1, and picks the bean; offsetTotal only goes
     * to the log.
     */
    protected void bindHolderWithOffset(NameViewHolder holder, int position, int offsetTotal) {
        Log.d(TAG, "onBindViewHolderWithOffset viewType = " + viewType + " position=" + position + " offsetTotal=" + offsetTotal);
        ((TextView) holder.itemView.findViewById(R.id.txt_name)).setText(adverBeans.get(position).getDetailUrl());
        ((TextView) holder.itemView.findViewById(R.id.txt_socr)).setText("评分" + adverBeans.get(position).getDetailUrl());

        // Asks Util.getAliImageSmall for a version of the bean's advUrl sized to 100 dp converted
        // to pixels in both directions, so the request is square, then passes the result to Fresco
        // through FrescoUtil.
        FrescoUtil.setImageUrl((SimpleDraweeView) holder.itemView.findViewById(R.id.sdv_logo)
                , Util.getAliImageSmall(adverBeans.get(position).getAdvUrl(), DisplayUtil.getInstance().dip2px(context, 100.0F), DisplayUtil.getInstance().dip2px(context, 100.0F)));

    }


    public class NameViewHolder extends RecyclerView.ViewHolder {
        /**
         * Only the two-argument constructor sets it, and createHolder uses the other one, so the
         * logs show 0.
         */
        public int viewType = 0;

        public NameViewHolder(View itemView) {
            super(itemView);

        }

        public NameViewHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
        }

        @Override
        protected void finalize() throws Throwable {
            super.finalize();
        }
    }
}
