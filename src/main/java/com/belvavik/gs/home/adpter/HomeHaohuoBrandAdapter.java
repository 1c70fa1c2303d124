/*
 * Provides a vlayout DelegateAdapter section that inflates a fixed number of rows from
 * home_brand_hao_item. Creation and both bind callbacks only write the view type, position and
 * offset to the debug log, so each row shows the layout exactly as inflated. The row count and
 * layout params come from the constructors.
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

/**
 * 好货品牌适配器
 *
 */
public class HomeHaohuoBrandAdapter extends DelegateAdapter.Adapter<HomeHaohuoBrandAdapter.HaohuoBrandViewHolder> {

    private static String TAG = "HomeHaohuoBrandAdpter";

    private Context context;
    private LayoutHelper layoutHelper;
    private int viewType = -1;
    private int itemCount = 0;
    private VirtualLayoutManager.LayoutParams layoutParams;

    public HomeHaohuoBrandAdapter(Context context, LayoutHelper layoutHelper, int itemCount){
        // The default params are full width and 300 pixels tall, because LayoutParams sizes are
        // given in pixels.
        this(context, layoutHelper, itemCount, new VirtualLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,300));
    }

    public HomeHaohuoBrandAdapter(Context context, LayoutHelper layoutHelper, int itemCount, @NonNull VirtualLayoutManager.LayoutParams layoutParams){
        super();
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.itemCount = itemCount;
        this.layoutParams = layoutParams;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public HaohuoBrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHaohuoHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(HaohuoBrandViewHolder holder, final int position) {
        bindHaohuo(holder, position);
    }

    @Override
    protected void onBindViewHolderWithOffset(HaohuoBrandViewHolder holder, final int position, int offsetTotal) {
        bindHaohuoWithOffset(holder, position, offsetTotal);
    }

    @Override
    public int getItemViewType(int position) {
        Log.d(TAG,"getItemViewType position = " + position);
        // Unlike the other sections, this one keeps RecyclerView.Adapter's default type of 0 after
        // logging the position.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // The row count is the constructor argument, and nothing in this class changes it.
        return itemCount;
    }

    public class HaohuoBrandViewHolder extends RecyclerView.ViewHolder {
        public volatile int liveCount = 0;
        public int createdCount = 0;
        public int viewType = 0;

        public HaohuoBrandViewHolder(View itemView) {
            super(itemView);


            createdCount++;
            liveCount++;
        }

        public HaohuoBrandViewHolder(View itemView, int viewType) {
            super(itemView);

            createdCount++;
            liveCount++;
            this.viewType = viewType;
        }

        @Override
        protected void finalize() throws Throwable {
            liveCount--;
            super.finalize();
        }
    }

    public HaohuoBrandViewHolder createHaohuoHolder(ViewGroup parent, int viewType) {
        // Stored only so the bind logs can print the most recent type; holder.viewType stays 0
        // because the one-argument constructor is used.
        this.viewType = viewType;
        Log.d(TAG, "onCreateViewHolder viewType = " + viewType);
        View view = LayoutInflater.from(context).inflate(R.layout.home_brand_hao_item, parent, false);
        return new HaohuoBrandViewHolder(view);
    }

    public void bindHaohuo(HaohuoBrandViewHolder holder, final int position) {
        Log.d(TAG, "onBindViewHolder viewType= " + viewType + " holder.viewType = " + holder.viewType
                + " position=" + position);
    }

    /**
     * DelegateAdapter calls this after onBindViewHolder, with offsetTotal being the position in
     * the whole combined list; the values are only logged.
     */
    protected void bindHaohuoWithOffset(HaohuoBrandViewHolder holder, final int position, int offsetTotal){
        Log.d(TAG, "onBindViewHolderWithOffset viewType = " + viewType + " position=" + position
                + " offsetTotal=" + offsetTotal);
    }
}
