/*
 * Supplies a fixed number of rows as one section of a vlayout DelegateAdapter page, each inflated
 * from home_brand_you_item. The layout helper passed in is returned unchanged from
 * onCreateLayoutHelper, so the caller decides how the section is arranged. The item count is fixed
 * at construction, and the bind hooks leave rows as inflated, so every row shows only the layout's
 * static content.
 */
package com.belvavik.gs.home.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.interheart.meiwy.R;

public class HomeYouBrandAdapter extends DelegateAdapter.Adapter {

    private static String logTag = "HomeYouBrandAdpter";

    private Context context;
    private LayoutHelper layoutHelper;
    private VirtualLayoutManager.LayoutParams layoutParams;
    private int viewType = -1;
    private int itemCount = 0;

    public HomeYouBrandAdapter(Context context, LayoutHelper layoutHelper, int count, @android.support.annotation.NonNull VirtualLayoutManager.LayoutParams layoutParams) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.itemCount = count;
        this.layoutParams = layoutParams;
    }

    /**
     * Defaults the section's layout params to full parent width and a fixed height of 300 pixels.
     */
    public HomeYouBrandAdapter(Context context, LayoutHelper layoutHelper, int count) {
        this(context, layoutHelper, count, new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * Records the last requested view type in the adapter field. The holder itself is built with
     * the one-argument constructor, so its own viewType stays 0.
     */
    @Override
    public BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.viewType = viewType;
        return new BrandViewHolder(LayoutInflater.from(context).inflate(R.layout.home_brand_you_item, parent, false));
    }

    /**
     * Defers to the inherited view type, so all rows share one type and one recycling pool.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Both framework bind entries cast to BrandViewHolder, which holds because onCreateViewHolder
     * only ever creates that type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BrandViewHolder) holder, position);
    }

    @Override
    protected void onBindViewHolderWithOffset(RecyclerView.ViewHolder holder, int position, int offsetTotal) {
        bindViewHolderWithOffset((BrandViewHolder) holder, position, offsetTotal);
    }

    /**
     * Returns the count given to the constructor, independent of any data.
     */
    @Override
    public int getItemCount() {
        return itemCount;
    }

    public void bindViewHolder(BrandViewHolder holder, int position) {
    }

    protected void bindViewHolderWithOffset(BrandViewHolder holder, int position, int offsetTotal) {

    }

    /**
     * Each counter is an instance field, so it tracks only its own holder: construction raises
     * both to 1, and finalize lowers liveCount again.
     */
    public class BrandViewHolder extends RecyclerView.ViewHolder {
        public volatile int liveCount = 0;
        public int constructCount = 0;
        public int viewType = 0;

        public BrandViewHolder(View itemView) {
            super(itemView);

            ++constructCount;
            ++liveCount;
        }

        public BrandViewHolder(View itemView, int viewType) {
            super(itemView);

            ++constructCount;
            ++liveCount;

            this.viewType = viewType;
        }

        @Override
        protected void finalize() throws Throwable {
            --liveCount;
            super.finalize();
        }
    }
}
