/*
 * Supplies a vlayout section of count items inflated from goods_title_item. Nothing is bound into
 * these items, so each shows the layout exactly as inflated. The overridden RecyclerView callbacks
 * cast and forward to createHolder and the bind methods, which only log, and the caller's layout
 * helper is returned as given to place the section.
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

public class GoodsTitleAdapter extends DelegateAdapter.Adapter {
    /**
     * Has the same tag value as BrandSelTitleAdapter, so a log filter on this tag shows output
     * from both classes together.
     */
    private static String logTag = "SelTiTleAdpter";
    private Context context;
    private LayoutHelper layoutHelper;
    private VirtualLayoutManager.LayoutParams layoutParams;

    /**
     * The last type passed to createHolder, read only by the logs; it stays -1 until the first
     * holder is made.
     */
    private int viewType = -1;
    private int itemCount = 0;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((GoodsTitleHolder) holder, position);
    }

    @Override
    protected void onBindViewHolderWithOffset(RecyclerView.ViewHolder holder, int position, int offsetTotal) {
        bindHolderWithOffset((GoodsTitleHolder) holder, position, offsetTotal);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Stores the arguments unchecked; count alone decides how many items the section has.
     */
    public GoodsTitleAdapter(Context context, LayoutHelper layoutHelper, int count,
                     @NonNull VirtualLayoutManager.LayoutParams layoutParams) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.itemCount = count;
        this.layoutParams = layoutParams;
    }

    public GoodsTitleAdapter(Context context, LayoutHelper layoutHelper, int count) {
        // The default item fills the parent's width with a height of 50 pixels.
        this(context, layoutHelper, count, new VirtualLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                50));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public GoodsTitleHolder createHolder(final ViewGroup parent, int type) {
        this.viewType = type;
        Log.d(logTag, "onCreateViewHolder viewType = " + type);
        // Inflated with attachToRoot false, so RecyclerView attaches the row.
        GoodsTitleHolder holder = new GoodsTitleHolder(LayoutInflater.from(context).inflate(R.layout.goods_title_item, parent, false));
        return holder;
    }

    public void bindHolder(GoodsTitleHolder holder, int position) {
        // holder.viewType is 0 here because the one-argument constructor is used.
        Log.d(logTag, "onBindViewHolder viewType= " + viewType + " holder.viewType = " + holder.viewType + " position=" + position);
    }

    protected void bindHolderWithOffset(GoodsTitleHolder holder, int position, int offsetTotal) {
        // No views are touched, so every holder keeps the content it had when it was inflated.
        Log.d(logTag, "onBindViewHolderWithOffset viewType = " + viewType + " position=" + position + " offsetTotal=" + offsetTotal);

    }

    @Override
    public int getItemViewType(int position) {
        Log.d(logTag, "getItemViewType position = " + position);
        // Every position reports the constant type 8, so all items use holders from createHolder
        // and the casts in the callbacks hold.
        return 8;
    }

    @Override
    public int getItemCount() {
        return this.itemCount;
    }

    /**
     * Holder over one title row; viewType is set only by the two-argument constructor.
     */
    public class GoodsTitleHolder extends RecyclerView.ViewHolder {
        public GoodsTitleHolder(View itemView) {
            super(itemView);
        }

        public GoodsTitleHolder(View itemView, int viewType) {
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
