/*
 * Supplies a vlayout section of ranked rows built from a list of AdverBean. Each row shows text
 * from the bean's detail URL, a labelled copy of that text, a "TopN" rank and a logo that Fresco
 * loads from the bean's advert URL. The overridden RecyclerView callbacks cast and forward to
 * createHolder and the bind methods, and bindHolderWithOffset does all the view filling. The item
 * count is fixed at construction, apart from the list, and a click on any row starts
 * BrandActivity.
 */
package com.belvavik.gs.brand.adpter;

import android.content.Context;
import android.content.Intent;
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
import com.belvavik.gs.brand.BrandActivity;
import com.belvavik.gs.util.DisplayUtil;
import com.belvavik.gs.util.FrescoUtil;
import com.belvavik.gs.util.Util;

import java.util.List;

public class BrandTopAdapter extends DelegateAdapter.Adapter {
    private static String logTag = "BrandTopAdpter";
    private Context context;
    private LayoutHelper layoutHelper;
    private VirtualLayoutManager.LayoutParams layoutParams;

    private int viewType = -1;
    private int itemCount = 0;

    /**
     * Read by position in bindHolderWithOffset, so it must hold at least itemCount entries or
     * get() throws IndexOutOfBoundsException. The reference is kept, not copied, so later edits to
     * the list show on the next bind.
     */
    private List<AdverBean> adverList;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((TopHolder) holder, position);
    }

    @Override
    protected void onBindViewHolderWithOffset(RecyclerView.ViewHolder holder, int position, int offsetTotal) {
        bindHolderWithOffset((TopHolder) holder, position, offsetTotal);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Stores the arguments as given; count is not checked against adlist.size().
     */
    public BrandTopAdapter(Context context, LayoutHelper layoutHelper, int count,
                           @NonNull VirtualLayoutManager.LayoutParams layoutParams, List<AdverBean> adlist) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.itemCount = count;
        this.layoutParams = layoutParams;
        this.adverList = adlist;
    }

    public BrandTopAdapter(Context context, LayoutHelper layoutHelper, int count, List<AdverBean> adlist) {
        // The default row fills the parent's width with a height of 600 pixels.
        this(context, layoutHelper, count, new VirtualLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                600), adlist);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public TopHolder createHolder(final ViewGroup parent, int type) {
        this.viewType = type;
        Log.d(logTag, "onCreateViewHolder viewType = " + type);
        // Inflated with attachToRoot false so that RecyclerView attaches the row itself.
        TopHolder holder = new TopHolder(LayoutInflater.from(context).inflate(R.layout.brand_top_item, parent, false));
        return holder;
    }

    public void bindHolder(TopHolder holder, int position) {
        // Logging only; holder.viewType is 0 because holders are built with the one-argument
        // constructor.
        Log.d(logTag, "onBindViewHolder viewType= " + viewType + " holder.viewType = " + holder.viewType + " position=" + position);
    }

    protected void bindHolderWithOffset(TopHolder holder, final int position, int offsetTotal) {
        Log.d(logTag, "onBindViewHolderWithOffset viewType = " + viewType + " position=" + position + " offsetTotal=" + offsetTotal);
        TextView name = (TextView) holder.itemView.findViewById(R.id.txt_name);
        // The name view and the score view both take their text from getDetailUrl of the bean at
        // this position.
        name.setText(adverList.get(position).getDetailUrl());
        TextView socr = (TextView) holder.itemView.findViewById(R.id.txt_socr);
        // The score text is a fixed label prefix joined to that same value.
        socr.setText("评分" + adverList.get(position).getDetailUrl());
        TextView rank = (TextView) holder.itemView.findViewById(R.id.txt_rank);
        // The parentheses make the addition numeric before concatenation. Position 0 gives "Top1"
        // and position 2 gives "Top3", while "Top" + position + 1 would give "Top01" for position
        // 0.
        rank.setText("Top" + (position+1));
        SimpleDraweeView logo = (SimpleDraweeView) holder.itemView.findViewById(R.id.sdv_logo);
        // The image URL passes through Util.getAliImageSmall with DisplayUtil's dip2px of 100 for
        // both width and height, and FrescoUtil then sets the result on the SimpleDraweeView.
        FrescoUtil.setImageUrl(logo,
                Util.getAliImageSmall(adverList.get(position).getAdvUrl(),
                        DisplayUtil.getInstance().dip2px(context,100),
                        DisplayUtil.getInstance().dip2px(context,100)));
        // Each bind replaces the previous listener, so a recycled row does not keep an old one.
        // The listener ignores position and starts BrandActivity with an intent that carries no
        // extras.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BrandActivity.class);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        Log.d(logTag, "getItemViewType position = " + position);
        // Every row reports the constant type 1, so all rows share holders from createHolder and
        // the casts in the callbacks hold.
        return 1;
    }

    @Override
    public int getItemCount() {
        return this.itemCount;
    }

    /**
     * Holder for one ranked row; its views are looked up again on every bind instead of being
     * cached here.
     */
    public class TopHolder extends RecyclerView.ViewHolder {
        public TopHolder(View itemView) {
            super(itemView);
        }

        public TopHolder(View itemView, int viewType) {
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
