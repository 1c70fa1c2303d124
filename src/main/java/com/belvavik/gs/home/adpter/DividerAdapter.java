/*
 * Produces blank spacer rows for a vlayout page. Height and side margins are held in dp and only
 * applied, converted to pixels, when a holder is created. Both bind paths are empty. Every row
 * reports the fixed view type 16, and the section's size is the count given at construction.
 */
package com.belvavik.gs.home.adpter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.interheart.meiwy.R;
import com.belvavik.gs.util.DisplayUtil;

public class DividerAdapter extends DelegateAdapter.Adapter {

    private Context context;
    private LayoutHelper layoutHelper;
    private VirtualLayoutManager.LayoutParams layoutParams;
    private int viewType = -1;
    private int itemCount = 0;
    /**
     * Values are in dp. The default is a 7 dp tall divider with no side margins.
     * createDividerHolder converts them to pixels.
     */
    private int height = 7;
    private int leftMargin = 0;
    private int rightMargin = 0;
    private static String TAG = "ViewDividerAdpter";

    @Override
    protected void onBindViewHolderWithOffset(RecyclerView.ViewHolder holder, int position, int offsetTotal) {
        bindDividerHolderWithOffset((DividerViewHolder)holder, position, offsetTotal);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDividerHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindDividerHolder((DividerViewHolder)holder, position);
    }

    public DividerAdapter(Context context, LayoutHelper layoutHelper, int count, @NonNull VirtualLayoutManager.LayoutParams layoutParams) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.itemCount = count;
        this.layoutParams = layoutParams;
    }

    /**
     * Affects only holders created after the call; views already created keep their size because
     * no bind reapplies it.
     */
    public void setHeight(int h){
        this.height = h;
    }

    /**
     * Same timing rule as setHeight: new margins reach only holders created later.
     */
    public void setMargins(int left, int right){
        this.leftMargin = left;
        this.rightMargin = right;
    }

    public DividerAdapter(Context context, LayoutHelper layoutHelper, int count) {
        this(context, layoutHelper, count, new VirtualLayoutManager.LayoutParams(VirtualLayoutManager.LayoutParams.MATCH_PARENT, 20));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public DividerViewHolder createDividerHolder(ViewGroup parent, int viewType) {
        this.viewType = viewType;
        Log.d(TAG, "onCreateViewHolder viewType = " + viewType );

        View view = LayoutInflater.from(context).inflate(R.layout.view_divider, parent, false);
        View dividerView = view.findViewById(R.id.view_divider);
        // The cast requires the divider's parent in view_divider to be a RelativeLayout. The
        // params are edited in place before the freshly inflated view is first measured, so no
        // setLayoutParams call is needed.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)dividerView.getLayoutParams();
        // For example, a height of 7 becomes dip2px(7) pixels on this device.
        layoutParams.height = DisplayUtil.getInstance().dip2px(context, height);
        layoutParams.leftMargin = DisplayUtil.getInstance().dip2px(context, leftMargin);
        layoutParams.rightMargin = DisplayUtil.getInstance().dip2px(context, rightMargin);

        DividerViewHolder holder = new DividerViewHolder(view);
        return holder;
    }

    /**
     * Nothing varies per position; the divider's size is fixed when the holder is created.
     */
    public void bindDividerHolder(DividerViewHolder holder, int position) {
    }

    protected void bindDividerHolderWithOffset(DividerViewHolder holder, int position, int offsetTotal) {

    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position){
        // The same view type is returned for every position, so all divider rows share one
        // recycled-view pool.
        return 16;
    }

    public class DividerViewHolder extends RecyclerView.ViewHolder {
        /**
         * Stays 0 unless the two-argument constructor is used, and createDividerHolder never uses
         * it.
         */
        public int value = 0;

        public DividerViewHolder(View itemView) {
            super(itemView);
        }

        public DividerViewHolder(View itemView, int value) {
            super(itemView);

            this.value = value;
        }

        @Override
        protected void finalize() throws Throwable {
            super.finalize();
        }
    }
}
