/*
 * Provides the goods cells of a vlayout DelegateAdapter page: count identical items, each inflated
 * from brand_goods_item and placed by the LayoutHelper given at construction. Every position
 * reports view type 4, so all cells share one holder pool. Binding goes through both the plain and
 * the offset callbacks but only writes debug logs, and the holder class keeps creation and
 * finalization counters.
 */
package com.belvavik.gs.brand.adpter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.interheart.meiwy.R;

public class BrandGoodsAdapter extends DelegateAdapter.Adapter {

    private Context context;
    /**
     * Last view type passed to createHolder, -1 until the first holder is made; read only by the
     * log lines.
     */
    private int viewType = -1;
    private static String TAG = "BrandBtGoodsAdpter";
    private int count = 0;
    private LayoutHelper layoutHelper;
    private VirtualLayoutManager.LayoutParams layoutParams;

    public BrandGoodsAdapter(Context context, LayoutHelper layoutHelper, int count, @NonNull VirtualLayoutManager.LayoutParams layoutParams) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.count = count;
        this.layoutParams = layoutParams;
    }

    /**
     * Defaults to params of full width and a fixed height of 600 pixels.
     */
    public BrandGoodsAdapter(Context context, LayoutHelper layoutHelper, int count) {
        this(context, layoutHelper, count
                , new VirtualLayoutManager.LayoutParams(VirtualLayoutManager.LayoutParams.MATCH_PARENT
                        , 600));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((GoodsViewHolder) holder, position);
    }

    /**
     * DelegateAdapter calls this after onBindViewHolder with the same local position plus
     * offsetTotal, the item's position in the whole combined list.
     */
    @Override
    protected void onBindViewHolderWithOffset(RecyclerView.ViewHolder holder, int position, int offsetTotal) {
        bindHolderWithOffset((GoodsViewHolder) holder, position, offsetTotal);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        Log.d(TAG, "getItemViewType position = " + position);
        return 4;
    }

    @Override
    public int getItemCount() {
        return count;
    }

    public GoodsViewHolder createHolder(ViewGroup parent, int viewType) {
        this.viewType = viewType;
        Log.d(TAG, "onCreateViewHolder viewType = " + viewType);
        return new GoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.brand_goods_item, parent, false));

    }

    public void bindHolder(GoodsViewHolder holder, int position) {
        Log.d(TAG, "onBindViewHolder viewType= " + viewType + " holder.viewType = " + holder.viewType + " position=" + position);


    }

    protected void bindHolderWithOffset(GoodsViewHolder holder, int position, int offsetTotal) {
        Log.d(TAG, "onBindViewHolderWithOffset viewType = " + viewType + " position=" + position + " offsetTotal=" + offsetTotal);
    }


    public class GoodsViewHolder extends RecyclerView.ViewHolder {
        /**
         * Per-holder counters: each starts at 0 and is raised once in the constructor, so a new
         * holder reads 1 for both; finalize lowers liveCount on the finalizer thread, hence
         * volatile.
         */
        public volatile int liveCount = 0;
        public int createCount = 0;
        /**
         * Stays 0 here because createHolder uses the one-argument constructor.
         */
        public int viewType = 0;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            createCount++;
            liveCount++;
        }

        public GoodsViewHolder(View itemView, int viewType) {
            super(itemView);
            createCount++;
            liveCount++;
            this.viewType = viewType;
        }

        @Override
        protected void finalize() throws Throwable {
            liveCount--;
            super.finalize();
        }
    }
}
