/*
 * Fills a vlayout section with a fixed number of img_item views whose layout comes from the
 * caller's LayoutHelper. Binding only writes log lines: it sets no data on the views. The adapter
 * records the last view type it was asked to create and logs it next to each holder's own type.
 * Each holder also keeps per-instance creation and live counters.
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

public class BigBrandAdapter extends DelegateAdapter.Adapter {

    private Context context;
    private LayoutHelper layoutHelper;
    private VirtualLayoutManager.LayoutParams layoutParams;
    /**
     * Holds the view type of the most recently created holder; -1 until the first creation. Only
     * the log lines read it.
     */
    private int viewType = -1;
    private int itemCount = 0;
    private static String TAG = "HomeBigBrandAdpter";

    @Override
    protected void onBindViewHolderWithOffset(RecyclerView.ViewHolder holder, int position, int offsetTotal) {
        bindBigBrandHolderWithOffset((BigBrandViewHolder)holder, position, offsetTotal);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBigBrandHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBigBrandHolder((BigBrandViewHolder)holder, position);
    }

    public BigBrandAdapter(Context context, LayoutHelper layoutHelper, int count, @NonNull VirtualLayoutManager.LayoutParams layoutParams) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.itemCount = count;
        this.layoutParams = layoutParams;
    }

    public BigBrandAdapter(Context context, LayoutHelper layoutHelper, int count) {
        // Default item params span the parent's width and are 300 pixels tall.
        this(context, layoutHelper, count, new VirtualLayoutManager.LayoutParams(VirtualLayoutManager.LayoutParams.MATCH_PARENT, 300));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public BigBrandViewHolder createBigBrandHolder(ViewGroup parent, int viewType) {
        // Overwritten on every creation, so it reflects only the latest call and not a particular
        // holder.
        this.viewType = viewType;
        Log.d(TAG, "onCreateViewHolder viewType = " + viewType );

        View view = LayoutInflater.from(context).inflate(R.layout.img_item, parent, false);

        BigBrandViewHolder holder = new BigBrandViewHolder(view);
        return holder;
    }

    public void bindBigBrandHolder(BigBrandViewHolder holder, int position) {
        // holder.viewType logs as 0 here, because createBigBrandHolder uses the one-argument
        // constructor, which never sets it.
        Log.d(TAG, "onBindViewHolder viewType= " + viewType + " holder.viewType = " + holder.viewType + " position=" + position);
    }

    protected void bindBigBrandHolderWithOffset(BigBrandViewHolder holder, int position, int offsetTotal) {
        Log.d(TAG, "onBindViewHolderWithOffset viewType = "+ viewType + " position=" + position + " offsetTotal=" + offsetTotal);
    }

    @Override
    public int getItemViewType(int position){
        Log.d(TAG, "getItemViewType position = " + position);
        // Keeps the base adapter's view type and only adds a log line.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    public class BigBrandViewHolder extends RecyclerView.ViewHolder {
        /**
         * Both counters are instance fields, so each holder counts only itself: right after
         * construction each reads 1.
         */
        public volatile int liveCount = 0;
        public int createdCount = 0;
        public int viewType = 0;

        public BigBrandViewHolder(View itemView) {
            super(itemView);

            createdCount++;
            liveCount++;
        }

        /**
         * Also records a type, but createBigBrandHolder never calls this constructor.
         */
        public BigBrandViewHolder(View itemView, int type) {
            super(itemView);
            createdCount++;
            liveCount++;

            viewType = type;
        }

        @Override
        protected void finalize() throws Throwable {
            // Runs only if the garbage collector finalizes this holder, and only changes this
            // holder's own counter.
            liveCount--;
            super.finalize();
        }
    }
}
