/*
 * Supplies the home page's banner carousel as a vlayout section with a fixed item count.
 * onCreateViewHolder inflates the banner cell. The plain bind gives each item view its own copy of
 * the stored layout params. The offset bind finds the ConvenientBanner in that cell, fills it with
 * the banner list and sets its indicator. A click on a page looks up the same list by page index
 * and opens either the item's URL or its inline content.
 */
package com.belvavik.gs.home.adpter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.interheart.meiwy.R;
import com.belvavik.gs.WebActivity;
import com.belvavik.gs.WebContentActivity;
import com.belvavik.gs.bean.HomeGoodsDataBean;
import com.belvavik.gs.util.DisplayUtil;
import com.belvavik.gs.widget.BannerHolderCreator;
import com.belvavik.gs.widget.BannerItemClickListener;
import com.belvavik.gs.widget.BannerPage2;
import com.belvavik.gs.widget.ConvenientBanner;

import java.util.List;

public class BannerAdapter extends DelegateAdapter.Adapter {

    /**
     * Used both to inflate the cell and as the context for starting the web activities from a
     * banner click.
     */
    private Activity activity;
    private LayoutHelper layoutHelper;
    /**
     * Template only; bindBannerHolder hands each item view a new LayoutParams built from it.
     */
    private VirtualLayoutManager.LayoutParams layoutParams;
    /**
     * Fixed at construction and independent of how many banners the list holds.
     */
    private int itemCount = 0;
    /**
     * Stays null when the first constructor is used. Both setPages and the click handler read this
     * same list, so page index N and banners.get(N) refer to the same entry.
     */
    private List<HomeGoodsDataBean.BannerBean> banners;

    @Override
    protected void onBindViewHolderWithOffset(RecyclerView.ViewHolder holder, int position, int offsetTotal) {
        bindBannerHolderWithOffset((BannerViewHolder)holder, position, offsetTotal);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBannerHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBannerHolder((BannerViewHolder)holder, position);
    }

    /**
     * Leaves banners unset, so a caller using this constructor gets a carousel with no list behind
     * it.
     */
    public BannerAdapter(Activity activity, LayoutHelper layoutHelper, int count, @NonNull VirtualLayoutManager.LayoutParams layoutParams) {
        this.activity = activity;
        this.layoutHelper = layoutHelper;
        this.itemCount = count;
        this.layoutParams = layoutParams;
    }

    public BannerAdapter(Activity activity, LayoutHelper layoutHelper, int count, List<HomeGoodsDataBean.BannerBean> bannerBeans) {
        // Banner sections fill their parent in both directions (MATCH_PARENT by MATCH_PARENT).
        this(activity, layoutHelper, count, new VirtualLayoutManager.LayoutParams(VirtualLayoutManager.LayoutParams.MATCH_PARENT, VirtualLayoutManager.LayoutParams.MATCH_PARENT));
        banners = bannerBeans;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public BannerViewHolder createBannerHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.home_banner_item, parent, false);
        BannerViewHolder holder = new BannerViewHolder(view);
        return holder;
    }

    public void bindBannerHolder(BannerViewHolder holder, int position) {
        // A copy is made per bind so item views never share one params instance; a change to one
        // view's params cannot then resize the others.
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(layoutParams));
    }

    protected void bindBannerHolderWithOffset(BannerViewHolder holder, int position, int offsetTotal) {
        // The banner is looked up by id on every bind because BannerViewHolder caches no child
        // views.
        ConvenientBanner banner = (ConvenientBanner) holder.itemView.findViewById(R.id.home_banner);
        banner.setManualPageable(true);
        banner.setPointViewVisible(true);
        banner.setPageIndicator(new int[]{R.drawable.img_circle_indicate_gray, R.drawable.img_circle_indicate_sel});
        banner.startTurning(4000);
        banner.setCanLoop(false);
        banner.setPages(new BannerHolderCreator() {
            @Override
            public BannerPage2 createHolder() {
                return new BannerPage2();
            }
        }, banners).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        .setPageIndicatorMargin(-1, -1, -1, DisplayUtil.getInstance().dip2px(activity, 8.0F));
        banner.setOnItemClickListener(new BannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The page index indexes the list directly, so the list must not change size while
                // the banner shows it.
                HomeGoodsDataBean.BannerBean item = banners.get(position);

                // The URL wins over the content. With a URL the web page is opened; with only
                // content the content screen is shown; with both empty the click does nothing.
                if (!TextUtils.isEmpty(item.getUrl())) {
                    WebActivity.startInstance(activity, item.getUrl(), null);
                } else if (!TextUtils.isEmpty(item.getContent())) {
                    // The title is fixed and the two middle arguments are empty strings; only the
                    // banner's content varies.
                    WebContentActivity.startActivity(activity, "标题", "", "", item.getContent());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports the count given at construction, not banners.size().
        return itemCount;
    }

    /**
     * Carries no fields; binding finds its views through itemView each time.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {

        public BannerViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void finalize() throws Throwable {
            super.finalize();
        }
    }
}
