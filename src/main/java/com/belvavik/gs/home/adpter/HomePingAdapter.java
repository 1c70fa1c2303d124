/*
 * Supplies a vlayout section whose cells each hold a MyHorizontalScrollView filled from a list of
 * PingBean entries. The number of cells comes from the caller, not from the list. Every cell
 * inflates home_tuan and reports one constant view type. On each bind, a new ProductGalleryAdapter
 * is built over the list and passed to the scroll view through initDatas. A tap on a gallery item
 * opens GoodsHotDetailsActivity with that entry's id.
 */
package com.belvavik.gs.home.adpter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.interheart.meiwy.R;
import com.belvavik.gs.bean.PingBean;
import com.belvavik.gs.goods.GoodsHotDetailsActivity;
import com.belvavik.gs.widget.HorizScroll.MyHorizontalScrollView;

import java.util.List;

public class HomePingAdapter extends DelegateAdapter.Adapter {

    private static String tag = "HomePingAdpter";

    private Activity activity;
    private LayoutHelper layoutHelper;
    private int viewType = -1;
    private List<PingBean> pingList;

    /**
     * Number of cells in this section, set once by the constructor and returned unchanged by
     * getItemCount.
     */
    private int itemCount = 0;

    private final float widthRatio = 0.96f;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((TuanViewHolder) holder, position);
    }

    @Override
    protected void onBindViewHolderWithOffset(RecyclerView.ViewHolder holder, int position, int offsetTotal) {
        bindHolderWithOffset((TuanViewHolder) holder, position, offsetTotal);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public HomePingAdapter(Activity activity, LayoutHelper layoutHelper, int itemCount, List<PingBean> pingList) {
        this.activity = activity;
        this.layoutHelper = layoutHelper;
        this.itemCount = itemCount;
        this.pingList = pingList;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public TuanViewHolder createHolder(ViewGroup parent, int viewType) {
        this.viewType = viewType;
        return new TuanViewHolder(LayoutInflater.from(activity).inflate(R.layout.home_tuan, parent, false));
    }

    public class TuanViewHolder extends RecyclerView.ViewHolder {

        /**
         * Stays 0 unless the two-argument constructor is used; createHolder uses the one-argument
         * form.
         */
        public int position = 0;

        public TuanViewHolder(View itemView) {
            super(itemView);
        }

        public TuanViewHolder(View itemView, int position) {
            super(itemView);
            this.position = position;
        }

        @Override
        protected void finalize() throws Throwable {
            super.finalize();
        }
    }

    public void bindHolder(TuanViewHolder holder, int position) {


        // The holder keeps no view references, so the scroll view is looked up again on every
        // bind.
        final MyHorizontalScrollView mHorizontalScrollView = (MyHorizontalScrollView) holder.itemView.findViewById(R.id.hsc);

        // With a null or empty list, initDatas is skipped and no gallery adapter is attached
        // during this bind.
        if (pingList != null && pingList.size() > 0) {
            // A new gallery adapter is made on each bind, whereas HomeScoreAdapter builds one and
            // reuses it.
            ProductGalleryAdapter adapter = new ProductGalleryAdapter(activity, pingList);
            mHorizontalScrollView.initDatas(adapter);
        }

        mHorizontalScrollView.setOnItemClickListener(new MyHorizontalScrollView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // This position is the item's index inside the horizontal gallery, not this
                // section's position, so it indexes pingList directly. String.valueOf turns the id
                // into text.
                GoodsHotDetailsActivity.startInstance(activity, String.valueOf(pingList.get(position).getId()));
            }

        });
    }


    protected void bindHolderWithOffset(TuanViewHolder holder, int position, int offsetTotal) {


    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {

        // A single constant type is used because every cell shares the home_tuan layout and holder
        // class.
        return 12;
    }
}
