/*
 * Supplies one vlayout section that shows an auto-turning banner of news beans. The caller fixes
 * the layout helper and the row count. onCreateViewHolder inflates home_news and gives each row a
 * copy of the stored layout params. Each bind then configures the holder's ConvenientBanner:
 * indicator drawables, a 4-second turn interval, one BannerPage per bean, the indicator position
 * and a click listener. The news list from the second constructor is held by reference and shared
 * by the banner pages and the click handler.
 */
package com.belvavik.gs.home.adpter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.interheart.meiwy.R;
import com.belvavik.gs.bean.HomeGoodsDataBean;
import com.belvavik.gs.util.DisplayUtil;
import com.belvavik.gs.widget.BannerHolderCreator;
import com.belvavik.gs.widget.BannerItemClickListener;
import com.belvavik.gs.widget.BannerPage;
import com.belvavik.gs.widget.ConvenientBanner;

import java.util.List;

public class HomeBannerAdapter extends DelegateAdapter.Adapter<HomeBannerAdapter.BannerViewHolder>{

    /**
     * Set only by the constructor and returned unchanged by getItemCount, so the number of banner
     * rows does not follow the size of newsList.
     */
    private int itemCount = 0;

    private boolean autoScroll = true;
    private List<HomeGoodsDataBean.NewsBean> newsList;
    private VirtualLayoutManager.LayoutParams layoutParams;
    private Activity activity;
    private LayoutHelper layoutHelper;

    /**
     * Leaves newsList unset; only the second constructor supplies the beans that the banner pages
     * are built from.
     */
    public HomeBannerAdapter(Activity activity, LayoutHelper layoutHelper, int count, @NonNull VirtualLayoutManager.LayoutParams layoutParams) {
        this.activity = activity;
        this.layoutHelper = layoutHelper;
        this.itemCount = count;
        this.layoutParams = layoutParams;
    }

    public HomeBannerAdapter(Activity activity, LayoutHelper layoutHelper, int count, List<HomeGoodsDataBean.NewsBean> newsBeans) {
        // Uses MATCH_PARENT for both width and height as the template params. Each created row
        // gets its own copy of this template.
        this(activity, layoutHelper, count, new VirtualLayoutManager.LayoutParams(VirtualLayoutManager.LayoutParams.MATCH_PARENT,VirtualLayoutManager.LayoutParams.MATCH_PARENT));
        newsList = newsBeans;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.home_news, parent, false);
        BannerViewHolder itemViewHolder = new BannerViewHolder(inflate);
        // Each view gets a fresh LayoutParams copied from the shared template, so a layout change
        // on one row cannot alter the template or any other row.
        itemViewHolder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(layoutParams));
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(BannerViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    /**
     * Empty hook, reached through onBindViewHolderWithOffset; offset-based binding does nothing
     * here.
     */
    protected void bindViewHolderWithOffset(BannerViewHolder holder, int position, int offsetTotal) {

    }

    /**
     * Runs on every bind, so the indicator, the turn interval, the pages and the click listener
     * are all reapplied each time the row is rebound. startTurning is given 4000 ms between page
     * turns.
     */
    public void bindHolder(BannerViewHolder holder, int position) {
        holder.banner.setPointViewVisible(true);
        // The array holds the unselected (gray) drawable at index 0 and the selected drawable at
        // index 1.
        holder.banner.setPageIndicator(new int[]{R.drawable.img_circle_indicate_gray, R.drawable.img_circle_indicate_sel});
        holder.banner.startTurning(4000L);
        holder.banner.setPages(new BannerHolderCreator() {
                                   @Override
                                   public Object createHolder() {
                                       return new BannerPage();
                                   }
                               }, newsList)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .setPageIndicatorMargin(-1,-1, DisplayUtil.getInstance().dip2px(activity,10.0F),DisplayUtil.getInstance().dip2px(activity,8.0F));
        holder.banner.setOnItemClickListener(new BannerItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // The banner's page index is used directly as an index into newsList, so the pages
                // must stay in the same order as the list.
                HomeGoodsDataBean.NewsBean newsBean = newsList.get(pos);
            }
        });
    }

    @Override
    protected void onBindViewHolderWithOffset(BannerViewHolder holder, int position, int offsetTotal) {
        bindViewHolderWithOffset(holder, position, offsetTotal);
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * Resolves the ConvenientBanner by id once per holder, so binds reuse the reference instead of
     * searching the view tree again.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {
        ConvenientBanner banner;

        public BannerViewHolder(View itemView) {
            super(itemView);
            banner = (ConvenientBanner) itemView.findViewById(R.id.home_news_banner);
        }

        @Override
        protected void finalize() throws Throwable {
            super.finalize();
        }
    }
}
