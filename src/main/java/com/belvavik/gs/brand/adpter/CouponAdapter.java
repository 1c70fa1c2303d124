/*
 * Supplies coupon rows to a vlayout DelegateAdapter: each of the count cells is inflated from
 * home_ju_item and, when its root is a MyHorizontalScrollView, filled with the shared string list
 * through a CouponAdapter2. Binding also gives every cell a copy of the stored layout params, 200
 * pixels tall by default. Every position reports view type 11, and the holder class tracks
 * creation and finalization counts.
 */
package com.belvavik.gs.brand.adpter;

import android.content.Context;
import android.graphics.Color;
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
import com.belvavik.gs.widget.HorizScroll.MyHorizontalScrollView;

import java.util.List;

public class CouponAdapter extends DelegateAdapter.Adapter {

    private Context context;
    private int viewType = -1;
    private static String TAG = "BrandCouPonAdpter";
    private int count = 0;
    private LayoutHelper layoutHelper;
    private VirtualLayoutManager.LayoutParams layoutParams;

    /**
     * Passed to each CouponAdapter2 built at bind time, so every coupon row is given the same
     * strings.
     */
    private List<String> items;

    public CouponAdapter(Context context, LayoutHelper layoutHelper, int count, @NonNull VirtualLayoutManager.LayoutParams layoutParams, List<String> items) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.count = count;
        this.layoutParams = layoutParams;
        this.items = items;
    }

    /**
     * Defaults to full-width params 200 pixels tall, which bindHolder applies to each cell.
     */
    public CouponAdapter(Context context, LayoutHelper layoutHelper, int count, List<String> items) {
        this(context, layoutHelper, count
                , new VirtualLayoutManager.LayoutParams(VirtualLayoutManager.LayoutParams.MATCH_PARENT
                        , 200), items);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CouponViewHolder) holder, position);
    }

    @Override
    protected void onBindViewHolderWithOffset(RecyclerView.ViewHolder holder, int position, int offsetTotal) {
        bindHolderWithOffset((CouponViewHolder) holder, position, offsetTotal);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // super.getItemViewType is RecyclerView.Adapter's default, which is 0, so this log always
        // reports 0 while the type actually returned is 11.
        Log.d(TAG, "getItemViewType  = " + super.getItemViewType(position));
        return 11;
    }

    @Override
    public int getItemCount() {
        return count;
    }

    public CouponViewHolder createHolder(ViewGroup parent, int viewType) {
        this.viewType = viewType;
        Log.d(TAG, "onCreateViewHolder viewType = " + viewType);
        return new CouponViewHolder(LayoutInflater.from(context).inflate(R.layout.home_ju_item, parent, false));
    }

    public void bindHolder(CouponViewHolder holder, int position) {

        // A fresh copy on each bind, so recycled cells don't share one params object with each
        // other.
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(layoutParams));
        Log.d(TAG, "onBindViewHolder viewType= " + viewType + " holder.viewType = " + holder.viewType + " position=" + position);
        // If home_ju_item's root is some other view, this check skips the scroll-view setup,
        // leaving just the params and the log.
        if (holder.itemView instanceof MyHorizontalScrollView) {

            MyHorizontalScrollView horizontalScrollView = (MyHorizontalScrollView) holder.itemView;
            // A new inner adapter is built on every bind, including rebinds of recycled holders.
            CouponAdapter2 couponAdapter2 = new CouponAdapter2(context, items);

            horizontalScrollView.setOnItemClickListener(new MyHorizontalScrollView.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int pos) {
                    // Paints the tapped child with a fixed color; the listener is attached before
                    // initDatas passes in the data.
                    v.setBackgroundColor(Color.parseColor("#AA024DA4"));
                }
            });

            horizontalScrollView.initDatas(couponAdapter2);
           }
    }

    protected void bindHolderWithOffset(CouponViewHolder holder, int position, int offsetTotal) {
        Log.d(TAG, "onBindViewHolderWithOffset viewType = " + viewType + " position=" + position + " offsetTotal=" + offsetTotal);
    }


    public class CouponViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each holder's own counters, 1 after construction; finalize lowers liveCount on the
         * finalizer thread, which is why it is volatile.
         */
        public volatile int liveCount = 0;
        public int createCount = 0;
        public int viewType = 0;

        public CouponViewHolder(View itemView) {
            super(itemView);
            createCount++;
            liveCount++;
        }

        public CouponViewHolder(View itemView, int viewType) {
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
