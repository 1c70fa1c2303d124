/*
 * Supplies count cells inflated from brand_two_goods_item to a vlayout DelegateAdapter, laid out
 * by the given LayoutHelper. Every position reports view type 1, and both bind callbacks only log
 * the adapter's last created type, the holder's type and the positions, so what shows is the
 * layout file's own content. It shares its log tag with BrandGoodsAdapter, so the two interleave
 * under one tag.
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

public class BrandTwoGoodsAdapter extends DelegateAdapter.Adapter {

    private Context context;
    /**
     * Set by createHolder to the type it was asked for; -1 means no holder has been created yet.
     */
    private int viewType = -1;
    private static String TAG = "BrandBtGoodsAdpter";
    private int count = 0;
    private LayoutHelper layoutHelper;
    private VirtualLayoutManager.LayoutParams layoutParams;

    public BrandTwoGoodsAdapter(Context context, LayoutHelper layoutHelper, int count, @NonNull VirtualLayoutManager.LayoutParams layoutParams) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.count = count;
        this.layoutParams = layoutParams;
    }

    /**
     * Defaults the stored params to full width and a height of 600 pixels.
     */
    public BrandTwoGoodsAdapter(Context context, LayoutHelper layoutHelper, int count) {
        this(context, layoutHelper, count
                , new VirtualLayoutManager.LayoutParams(VirtualLayoutManager.LayoutParams.MATCH_PARENT
                        , 600));
    }

    /**
     * DelegateAdapter uses this helper to place the count items in their slice of the list.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((TwoGoodsViewHolder) holder, position);
    }

    /**
     * Receives the local position plus offsetTotal, the item's position in the merged list, after
     * onBindViewHolder has run.
     */
    @Override
    protected void onBindViewHolderWithOffset(RecyclerView.ViewHolder holder, int position, int offsetTotal) {
        bindHolderWithOffset((TwoGoodsViewHolder) holder, position, offsetTotal);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        Log.d(TAG, "getItemViewType position = " + position);
        return 1;
    }

    @Override
    public int getItemCount() {
        return count;
    }

    /**
     * The viewType argument is what getItemViewType returned, 1 here, and is stored only for
     * logging.
     */
    public TwoGoodsViewHolder createHolder(ViewGroup parent, int viewType) {
        this.viewType = viewType;
        Log.d(TAG, "onCreateViewHolder viewType = " + viewType);
        return new TwoGoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.brand_two_goods_item, parent, false));

    }

    public void bindHolder(TwoGoodsViewHolder holder, int position) {
        Log.d(TAG, "onBindViewHolder viewType= " + viewType + " holder.viewType = " + holder.viewType + " position=" + position);


    }

    protected void bindHolderWithOffset(TwoGoodsViewHolder holder, int position, int offsetTotal) {
        Log.d(TAG, "onBindViewHolderWithOffset viewType = " + viewType + " position=" + position + " offsetTotal=" + offsetTotal);
    }


    public class TwoGoodsViewHolder extends RecyclerView.ViewHolder {
        /**
         * Left at 0 since createHolder calls the one-argument constructor.
         */
        public int viewType = 0;

        public TwoGoodsViewHolder(View itemView) {
            super(itemView);

        }

        public TwoGoodsViewHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
        }

        @Override
        protected void finalize() throws Throwable {
            super.finalize();
        }
    }
}
