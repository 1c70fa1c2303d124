/*
 * Provides a vlayout section of a fixed number of home_four_goods_item rows. Binding sets no data
 * on the rows; it only logs. The count and layout params come from the constructor; the shorter
 * constructor defaults to full width and a height of 300. onCreateViewHolder records the latest
 * view type in a field shared by all rows, and the bind and offset-bind logs print that value.
 */
package com.belvavik.gs.home.adpter;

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

public class HomeHaohuoBrandAdapter2 extends DelegateAdapter.Adapter<HomeHaohuoBrandAdapter2.ItemViewHolder> {

    private static String tag = "HomeHaohuoFBrandAdpter";

    /**
     * Starts at -1 and is overwritten by every onCreateViewHolder call, so it holds the most
     * recently created type, not the type of the holder being bound.
     */
    private int viewType = -1;

    /**
     * Fixed by the constructor and returned as is by getItemCount.
     */
    private int itemCount = 0;

    private Context context;

    private LayoutHelper layoutHelper;

    private VirtualLayoutManager.LayoutParams layoutParams;

    public HomeHaohuoBrandAdapter2(Context context, LayoutHelper layoutHelper, int count, @NonNull VirtualLayoutManager.LayoutParams layoutParams) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.itemCount = count;
        this.layoutParams = layoutParams;
    }

    public HomeHaohuoBrandAdapter2(Context context, LayoutHelper layoutHelper, int count) {
        // Layout params are in pixels, so the default template is MATCH_PARENT wide and 300 px
        // high.
        this(context, layoutHelper, count, new VirtualLayoutManager.LayoutParams(VirtualLayoutManager.LayoutParams.MATCH_PARENT, 300));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.viewType = viewType;
        Log.d(tag, "onCreateViewHolder viewType = " + viewType);
        ItemViewHolder itemViewHolder = new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.home_four_goods_item, parent, false));
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    /**
     * Only logs. The row keeps whatever its inflated layout contains.
     */
    public void bindHolder(final ItemViewHolder holder, int position) {
        Log.d(tag, "onBindViewHolder viewType= " + this.viewType + " holder.viewType = " + holder.viewType + " position=" + position);
    }

    @Override
    protected void onBindViewHolderWithOffset(ItemViewHolder holder, int position, int offsetTotal) {
        bindViewHolderWithOffset(holder, position, offsetTotal);
    }

    protected void bindViewHolderWithOffset(ItemViewHolder holder, int position, int offsetTotal) {
        Log.d(tag, "onBindViewHolderWithOffset viewType = " + this.viewType + " position=" + position + " offsetTotal=" + offsetTotal);
    }

    /**
     * Keeps the superclass's view type and adds only a log line.
     */
    @Override
    public int getItemViewType(int position) {
        int itemViewType = super.getItemViewType(position);
        Log.d(tag, "getItemViewType position = " + position);
        return itemViewType;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public volatile int liveCount = 0;

        public int createCount = 0;

        /**
         * Assigned only by the two-argument constructor. onCreateViewHolder uses the one-argument
         * constructor, so the bind log always prints 0 here.
         */
        public int viewType = 0;

        /**
         * Each counter is an instance field, so a holder built here has the value 1 in both.
         */
        public ItemViewHolder(View view) {
            super(view);
            createCount++;
            liveCount++;
        }

        public ItemViewHolder(View view, int type) {
            super(view);
            createCount++;
            liveCount++;
            viewType = type;
        }

        @Override
        protected void finalize() throws Throwable {
            liveCount--;
            super.finalize();
        }
    }
}
