/*
 * Supplies a vlayout section of home_tuan cells, each holding a MyHorizontalScrollView that shows
 * PingBean entries through a ScoreAdapter. The number of cells is fixed by the caller. The
 * ScoreAdapter is created on the first bind that finds a non-empty list, kept in a field and
 * handed to every later bind. A tap on a gallery item opens GoodsHotDetailsActivity with the
 * matching entry's id. The holder class is declared at the end and holds no view references.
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

public class HomeScoreAdapter extends DelegateAdapter.Adapter {

    private static String tag = "HomeScorAdpter";

    private Activity activity;
    private LayoutHelper layoutHelper;
    private int viewType = -1;
    private List<PingBean> pingList;
    private int itemCount = 0;
    /**
     * Shared by every cell and every bind once created, so all scroll views in this section are
     * given the same instance.
     */
    private ScoreAdapter scrollAdapter;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ScoreViewHolder) holder, position);
    }

    @Override
    protected void onBindViewHolderWithOffset(RecyclerView.ViewHolder holder, int position, int offsetTotal) {
        bindHolderWithOffset((ScoreViewHolder) holder, position, offsetTotal);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public HomeScoreAdapter(Activity activity, LayoutHelper layoutHelper, int itemCount, List<PingBean> pingList) {
        this.activity = activity;
        this.layoutHelper = layoutHelper;
        this.itemCount = itemCount;
        this.pingList = pingList;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public ScoreViewHolder createHolder(ViewGroup parent, int viewType) {
        this.viewType = viewType;
        return new ScoreViewHolder(LayoutInflater.from(activity).inflate(R.layout.home_tuan, parent, false));
    }



    public void bindHolder(ScoreViewHolder holder, int position) {

        // Looked up on each bind because ScoreViewHolder does not cache its views.
        final MyHorizontalScrollView mHorizontalScrollView = (MyHorizontalScrollView) holder.itemView.findViewById(R.id.hsc);

        // A null or empty list skips initDatas entirely, even if scrollAdapter was built on an
        // earlier bind.
        if (pingList != null && pingList.size() > 0) {
            // Lazy creation means the ScoreAdapter is built from the list reference held at that
            // moment; later binds reuse it rather than rebuilding it.
            if(scrollAdapter==null){
                scrollAdapter = new ScoreAdapter(activity, pingList);
            }
            mHorizontalScrollView.initDatas(scrollAdapter);
        }

        mHorizontalScrollView.setOnItemClickListener(new MyHorizontalScrollView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The gallery's item index maps one-to-one onto pingList, so the entry at that
                // index supplies the id passed to the details screen.
                GoodsHotDetailsActivity.startInstance(activity, String.valueOf(pingList.get(position).getId()));
            }
        });

    }

    protected void bindHolderWithOffset(ScoreViewHolder holder, int position, int offsetTotal) {


    }

    @Override
    public int getItemCount() {
        // Fixed by the constructor; the list's size plays no part in the number of cells.
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {

        // Every cell reports type 21, matching its single layout and holder class.
        return 21;
    }

    public class ScoreViewHolder extends RecyclerView.ViewHolder {

        /**
         * Defaults to 0 and is set only by the two-argument constructor, which createHolder does
         * not call.
         */
        public int position = 0;

        public ScoreViewHolder(View itemView) {
            super(itemView);
        }

        public ScoreViewHolder(View itemView, int position) {
            super(itemView);
            this.position = position;
        }

        @Override
        protected void finalize() throws Throwable {
            super.finalize();
        }
    }

}
