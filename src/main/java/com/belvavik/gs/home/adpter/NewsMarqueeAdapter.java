/*
 * Shows a scrolling news ticker as a vlayout section. The offset bind finds a ViewFlipper in the
 * inflated cell. It fills the flipper with one noticelayout per news entry, each showing that
 * entry's content. With no entries it adds three layouts without setting their text. The plain
 * bind and getItemViewType only log or return the fixed type 20.
 */
package com.belvavik.gs.home.adpter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.interheart.meiwy.R;
import com.belvavik.gs.bean.HomeGoodsDataBean;

import java.util.List;

public class NewsMarqueeAdapter extends DelegateAdapter.Adapter {

    private Context context;
    private LayoutHelper layoutHelper;
    private VirtualLayoutManager.LayoutParams layoutParams;
    private int viewType = -1;
    private int itemCount = 0;
    private static String TAG = "TouTiaoAdpter";
    /**
     * Null when the first constructor is used; the offset bind then takes its empty-data branch.
     */
    private List<HomeGoodsDataBean.NewsBean> news;

    @Override
    protected void onBindViewHolderWithOffset(RecyclerView.ViewHolder holder, int position, int offsetTotal) {
        bindNewsHolderWithOffset((NewsViewHolder)holder, position, offsetTotal);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNewsHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindNewsHolder((NewsViewHolder)holder, position);
    }

    public NewsMarqueeAdapter(Context context, LayoutHelper layoutHelper, int count, @NonNull VirtualLayoutManager.LayoutParams layoutParams) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.itemCount = count;
        this.layoutParams = layoutParams;
    }

    public NewsMarqueeAdapter(Context context, LayoutHelper layoutHelper, int count, List<HomeGoodsDataBean.NewsBean> newsBean) {
        // The ticker spans the parent's width and wraps its height to the flipper's content.
        this(context, layoutHelper, count, new VirtualLayoutManager.LayoutParams(VirtualLayoutManager.LayoutParams.MATCH_PARENT, VirtualLayoutManager.LayoutParams.WRAP_CONTENT));
        news = newsBean;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public NewsViewHolder createNewsHolder(ViewGroup parent, int viewType) {
        // Keeps only the most recent creation's type; used only in log lines.
        this.viewType = viewType;
        Log.d(TAG, "onCreateViewHolder viewType = " + viewType );

        View view = LayoutInflater.from(context).inflate(R.layout.home_toutiao_item, parent, false);
        NewsViewHolder holder = new NewsViewHolder(view);
        return holder;
    }

    public void bindNewsHolder(NewsViewHolder holder, int position) {
        // holder.viewType is always 0 here, since createNewsHolder uses the one-argument
        // NewsViewHolder constructor.
        Log.d(TAG, "onBindViewHolder viewType= " + viewType + " holder.viewType = " + holder.viewType + " position=" + position);
    }

    protected void bindNewsHolderWithOffset(NewsViewHolder holder, int position, int offsetTotal) {
        Log.d(TAG, "onBindViewHolderWithOffset viewType = "+ viewType + " position=" + position + " offsetTotal=" + offsetTotal);

        ViewFlipper viewFlipper = (ViewFlipper) holder.itemView.findViewById(R.id.marquee_view);
        // With data, the existing children are removed first, so a rebind replaces the headlines
        // instead of appending to them. For example, three entries leave exactly three children.
        if(news != null && news.size()>0){
            viewFlipper.removeAllViews();
            for (int i = 0; i < news.size(); i++) {
                // Inflated with no parent; addView attaches each headline to the flipper below.
                View view = View.inflate(context, R.layout.noticelayout, null);
                TextView tv_name = (TextView) view.findViewById(R.id.txt_name);
                tv_name.setText(news.get(i).getContent());

                viewFlipper.addView(view);
            }
        } else {
            // With null or empty news, three noticelayout views are added showing their layout's
            // own text.
            viewFlipper.addView(View.inflate(context, R.layout.noticelayout, null));
            viewFlipper.addView(View.inflate(context, R.layout.noticelayout, null));
            viewFlipper.addView(View.inflate(context, R.layout.noticelayout, null));
        }
    }

    @Override
    public int getItemCount() {
        // Reports the constructor's count, not the number of news entries.
        return itemCount;
    }

    @Override
    public int getItemViewType(int position){
        // The same type is used for every position in this section.
        return 20;
    }

    public class NewsViewHolder extends RecyclerView.ViewHolder {
        /**
         * Per-instance fields, so each holder counts only its own creation and finalization.
         */
        public volatile int liveCount = 0;
        public int createdCount = 0;
        public int viewType = 0;

        public NewsViewHolder(View itemView) {
            super(itemView);

            createdCount++;
            liveCount++;
        }

        public NewsViewHolder(View itemView, int type) {
            super(itemView);
            createdCount++;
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
