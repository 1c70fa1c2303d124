/*
 * Supplies a vlayout DelegateAdapter section whose items are inflated from brand_sel_title_item,
 * and each item shows the title string passed to the constructor. The overridden RecyclerView
 * callbacks cast the generic holder and forward to createHolder, bindHolder and
 * bindHolderWithOffset. Only the offset variant writes to the views. The number of items comes
 * from the constructor alone, and the caller's layout helper is returned as given to place the
 * section.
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
import com.interheart.meiwy.R;

public class BrandSelTitleAdapter extends DelegateAdapter.Adapter {
    private static String logTag = "SelTiTleAdpter";
    private Context context;
    private LayoutHelper layoutHelper;
    private VirtualLayoutManager.LayoutParams layoutParams;

    /**
     * Set from the type passed to createHolder and read only by the log lines; -1 means no holder
     * has been created yet.
     */
    private int viewType = -1;
    private int itemCount = 0;
    private String title;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder of this section comes from createHolder.
        bindHolder((BrandSelTitleHolder) holder, position);
    }

    @Override
    protected void onBindViewHolderWithOffset(RecyclerView.ViewHolder holder, int position, int offsetTotal) {
        // The position counts from 0 within this section; offsetTotal is only logged here.
        bindHolderWithOffset((BrandSelTitleHolder) holder, position, offsetTotal);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Stores the arguments without checking them. count is what getItemCount reports, and a null
     * title makes TextView.setText show empty text.
     */
    public BrandSelTitleAdapter(Context context, LayoutHelper layoutHelper, int count,
                       @NonNull VirtualLayoutManager.LayoutParams layoutParams, String brandname) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.itemCount = count;
        this.layoutParams = layoutParams;
        this.title = brandname;
    }

    public BrandSelTitleAdapter(Context context, LayoutHelper layoutHelper, int count, String brandname) {
        // LayoutParams take width then height, so the default fills the parent's width with a
        // height of 50 pixels.
        this(context, layoutHelper, count, new VirtualLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                50), brandname);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The same helper instance is returned on every call, so any settings the caller applied
        // to it carry into the layout.
        return layoutHelper;
    }

    public BrandSelTitleHolder createHolder(final ViewGroup parent, int type) {
        // Records the last requested type for logging only; RecyclerView may call this several
        // times as it needs more holders.
        this.viewType = type;
        Log.d(logTag, "onCreateViewHolder viewType = " + type);
        // Inflates with attachToRoot false so that RecyclerView, not the inflater, adds the row to
        // parent, while parent still supplies the root's layout params.
        BrandSelTitleHolder holder = new BrandSelTitleHolder(LayoutInflater.from(context).inflate(R.layout.brand_sel_title_item, parent, false));
        return holder;
    }

    public void bindHolder(BrandSelTitleHolder holder, int position) {
        // holder.viewType reads 0 here because createHolder uses the one-argument holder
        // constructor.
        Log.d(logTag, "onBindViewHolder viewType= " + viewType + " holder.viewType = " + holder.viewType + " position=" + position);
    }

    protected void bindHolderWithOffset(BrandSelTitleHolder holder, int position, int offsetTotal) {
        Log.d(logTag, "onBindViewHolderWithOffset viewType = " + viewType + " position=" + position + " offsetTotal=" + offsetTotal);
        // The view lookup runs again on every bind, because the holder caches no views.
        TextView t = (TextView) holder.itemView.findViewById(R.id.txt_title);
        t.setText(title);
    }

    @Override
    public int getItemViewType(int position) {
        Log.d(logTag, "getItemViewType position = " + position);
        // Every position reports the constant type 7, so all items are served by holders from
        // createHolder and the casts in the bind callbacks hold.
        return 7;
    }

    @Override
    public int getItemCount() {
        return this.itemCount;
    }

    /**
     * Wraps one inflated title row; its viewType field changes only through the two-argument
     * constructor.
     */
    public class BrandSelTitleHolder extends RecyclerView.ViewHolder {
        public BrandSelTitleHolder(View itemView) {
            super(itemView);
        }

        public BrandSelTitleHolder(View itemView, int viewType) {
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
