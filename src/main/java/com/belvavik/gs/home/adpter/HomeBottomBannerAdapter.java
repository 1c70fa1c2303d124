/*
 * Provides one vlayout DelegateAdapter section that shows banners as a horizontally paged,
 * center-scaling carousel. Each row inflates home_bottom_item, and binding configures the
 * RecyclerViewPager inside it with a horizontal LinearLayoutManager and a new BannerGalleryAdapter
 * over the shared banner list. A scroll listener then rescales each visible page by its distance
 * from the centered slot: a page sitting exactly in the center keeps scale 1, and pages one child
 * width away shrink to minScale. The number of rows comes from the constructor and is independent
 * of how many banners there are.
 */
package com.belvavik.gs.home.adpter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.interheart.meiwy.R;
import com.belvavik.gs.bean.HomeGoodsDataBean;
import com.belvavik.gs.widget.viewpager.RecyclerViewPager;

import java.util.List;

/**
 * banner部分实现
 *
 */
public class HomeBottomBannerAdapter extends DelegateAdapter.Adapter<HomeBottomBannerAdapter.BannerViewHolder> {

    private static String TAG = "HomeBottomBannerAdpter";

    private Activity activity;
    private LayoutHelper layoutHelper;
    private int viewType = -1;
    private int itemCount = 0;
    /**
     * Smallest scale a page reaches, one child width away from the centered slot; the listener
     * interpolates linearly between this value and 1.
     */
    private final float minScale = 0.96f;
    private List<HomeGoodsDataBean.MiddleBannerBean> banners;

    public HomeBottomBannerAdapter(Activity activity, LayoutHelper layoutHelper, int itemCount,
                                   List<HomeGoodsDataBean.MiddleBannerBean> banners){
        super();
        this.activity = activity;
        this.layoutHelper = layoutHelper;
        // The row count is supplied by the caller and is not derived from banners; each row holds
        // the whole pager with every banner in it.
        this.itemCount = itemCount;
        this.banners = banners;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBannerHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BannerViewHolder holder, final int position) {
        bindBanner(holder, position);
    }

    @Override
    protected void onBindViewHolderWithOffset(BannerViewHolder holder, final int position, int offsetTotal) {
        bindBannerWithOffset(holder, position, offsetTotal);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports type 12, so RecyclerView treats all holders from this section as
        // interchangeable when recycling.
        return 12;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    public BannerViewHolder createBannerHolder(ViewGroup parent, int viewType) {
        this.viewType = viewType;
        View view = LayoutInflater.from(activity).inflate(R.layout.home_bottom_item, parent, false);
        return new BannerViewHolder(view);
    }

    public void bindBanner(BannerViewHolder holder, final int position) {

        // The pager is looked up on each bind because BannerViewHolder keeps no reference to it.
        final RecyclerViewPager pager = (RecyclerViewPager) holder.itemView.findViewById(R.id.rcy_pager);

        pager.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        pager.setHasFixedSize(true);
        pager.setLongClickable(true);
        pager.setSinglePageFling(true);

        // Each bind gives the pager a fresh BannerGalleryAdapter over the same banners list.
        BannerGalleryAdapter adapter = new BannerGalleryAdapter(activity, banners);
        pager.setAdapter(adapter);

        pager.addOnScrollListener(new RecyclerView.OnScrollListener(){
            //滚动时调用,按与中间位置的距离缩放子项
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int count = pager.getChildCount();
                // Without this guard, getChildAt(0) below would return null when the pager has no
                // attached children.
                if (count == 0) {
                    return;
                }
                // midpoint is the left edge a child would have if it were centered, using child
                // 0's width for every child; for example, a pager 1000 wide with children 800 wide
                // gives (1000 - 800) / 2 = 100.
                int childWidth = pager.getChildAt(0).getWidth();
                int midpoint = (pager.getWidth() - childWidth) / 2;
                for (int i = 0; i < count; i++){
                    View view = recyclerView.getChildAt(i);
                    // Pages left of the center shrink as their left edge moves left, with a
                    // fraction of (midpoint - left) / width capped at 1; using the numbers above,
                    // left = -300 gives 400 / 800 = 0.5 and a scale of 1 - 0.5 × 0.04 = 0.98,
                    // while left = 100 gives 1.0.
                    if(view.getLeft() <= midpoint){
                        float scale;
                        if (view.getLeft() >= midpoint - view.getWidth()){
                            scale = (midpoint - view.getLeft()) * 1f/view.getWidth() ;
                        }else{
                            scale = 1.00f;
                        }
                        scale = 1.00f - scale * (1 - minScale);

                        view.setScaleY(scale);
                        view.setScaleX(scale);
                    }else if(view.getLeft() > midpoint){
                        float scale;
                        if (view.getLeft() <= recyclerView.getWidth() - midpoint){
                            scale = (recyclerView.getWidth() - midpoint - view.getLeft()) * 1f/view.getWidth() ;
                        }else{
                            scale = 0f;
                        }
                        scale = minScale + scale*(1- minScale);

                        view.setScaleY(scale);
                        view.setScaleX(scale);
                    }

                }

            }

            //RecyclerView滚动状态改变时调用
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }


        });

    }

    protected void bindBannerWithOffset(BannerViewHolder holder, final int position, int offsetTotal){
    }


    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public int viewType = 0;

        public BannerViewHolder(View itemView) {
            super(itemView);
        }

        public BannerViewHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
        }

        @Override
        protected void finalize() throws Throwable {

            super.finalize();
        }
    }
}
