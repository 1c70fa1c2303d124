/*
 * Builds the brand-list page from vlayout sub-adapters chained under one DelegateAdapter: a pager
 * banner, a two-column brand grid, a sticky eleven-tab bar and a two-column goods grid. The first
 * tab puts the brand grid back at index 1 and the second removes it. A one-element boolean array
 * tracks whether the grid is in the list, so it is never inserted twice. onCreate binds views,
 * sets the title and calls initViews, which wires the refresh layout and then builds the adapters.
 * All data is built locally.
 */
package com.belvavik.gs.brand;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.interheart.meiwy.R;
import com.belvavik.gs.bean.AdverBean;
import com.belvavik.gs.brand.adpter.BannerAdapter;
import com.belvavik.gs.brand.adpter.BrandGoodsAdapter;
import com.belvavik.gs.brand.adpter.PagerAdapter;
import com.belvavik.gs.brand.adpter.BrandTopAdapter;
import com.belvavik.gs.brand.adpter.StickyTextSlideAdapter2;
import com.belvavik.gs.util.NetworkUitls;
import com.belvavik.gs.util.TranSlucentActivity;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.belvavik.gs.widget.pagerslid.PagerSlidingAdapter;
import com.belvavik.gs.widget.pagerslid.PagerSlidingTabStrip;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BrandListActivity extends TranSlucentActivity implements IObjModeView {

    private static final String TAG = "BrandListActivity";

    /**
     * View-type ids. TYPE_GRID is passed to the banner adapter's constructor, and TYPE_BANNER_IMG
     * and TYPE_BANNER size recycled-view pools below.
     */
    public static final int TYPE_GRID = 1;
    public static final int TYPE_BANNER = 2;
    public static final int TYPE_BANNER_IMG = 3;
    public static final int TYPE_BANNER_GOODS = 4;
    public static final int TYPE_STICKY_SLIDE = 5;

    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.title_head)
    RelativeLayout titleHead;
    @BindView(R.id.common_title_text)
    TextView commonTitleText;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.pager)
    ViewPager pager;

    private RecyclerView recyclerView;
    private String[] titles;
    private ArrayList<Fragment> fragments;
    private PagerSlidingAdapter pagerAdapter;

    @BindView(R.id.fr_loading)
    FrameLayout frLoading;

    @BindView(R.id.tip_pic)
    ImageView tipPic;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_list);
        ButterKnife.bind(this);

        // This must come after ButterKnife.bind, because commonTitleText is null until binding
        // runs.
        commonTitleText.setText("品牌");

        initViews();
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        RefreshLayout refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh only closes its animation after 2000 ms; nothing is reloaded.
                refreshLayout.finishRefresh(2000);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load more only closes its animation after 2000 ms and never marks the data as
                // exhausted, so the footer can be pulled again.
                refreshLayout.finishLoadMore(2000);
            }
        });


        setupDelegateAdapter();
    }

    private void setupDelegateAdapter() {
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Log.d(TAG, "First: " + layoutManager.findFirstVisibleItemPosition());
                Log.d(TAG, "Count: " + recyclerView.getChildCount());//返回展现了总项目的多少个
                Log.d(TAG, "Total Offset: " + layoutManager.getOffsetToStart());
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });

        recyclerView.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Pool caps are 20 for type 1, 10 for TYPE_BANNER_IMG and 5 for TYPE_BANNER. The same pool
        // is also handed to each banner page adapter created in bindHolder.
        viewPool.setMaxRecycledViews(1, 20);
        viewPool.setMaxRecycledViews(TYPE_BANNER_IMG, 10);
        viewPool.setMaxRecycledViews(TYPE_BANNER, 5);


        // set the adapter for recycleview
        final DelegateAdapter adapter = new DelegateAdapter(layoutManager, true);
        // With true, vlayout treats item view types as consistent across sub-adapters. The adapter
        // is attached while empty and filled by setAdapters at the end of this method.
        recyclerView.setAdapter(adapter);

        // set the child adapter with virtual layout
        final List<DelegateAdapter.Adapter> adapters = new LinkedList<>();


        // Ten placeholder ad beans with one shared image URL, used by both the banner and the
        // brand grid.
        List<AdverBean> lists = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            AdverBean bean = new AdverBean();
            bean.setAdvUrl("http://media.example/test/201709225e96fe1ba0e64e569f5f12c6a0321132.jpg");
            bean.setDetailUrl("大号掉发货单" + i);
            lists.add(bean);
        }

        // Anonymous BannerAdapter at index 0. onBindViewHolder casts each holder to
        // BannerViewHolder and routes it to bindHolder, which configures the inner pager.
        BannerAdapter adapter1 = new BannerAdapter(this, new LinearLayoutHelper(), TYPE_GRID, lists) {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;

                bindHolder(bannerViewHolder, position);
            }

            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
                isPagerItem(bannerViewHolder);

            }

            public void isPagerItem(BannerViewHolder bannerViewHolder) {
                boolean pager = bannerViewHolder.itemView instanceof ViewPager;
            }

            @Override
            public void bindHolder(BannerViewHolder holder, int position) {
                // Only an item view that is a RelativeLayout gets its inner pager set up. Every
                // bind configures that pager again and gives it a new PagerAdapter.
                if (holder.itemView instanceof RelativeLayout) {

                    ViewPager pager = (ViewPager) holder.itemView.findViewById(R.id.pager);

                    // Pages are 20 px apart and three pages are kept off screen on each side. The
                    // scaling transformer is set with reverse drawing order.
                    pager.setPageMargin(20);
                    pager.setOffscreenPageLimit(3);
                    pager.setPageTransformer(true, new MyGallyPageTransformer());

                    // Inside this anonymous class, this is the BannerAdapter, not the activity, so
                    // PagerAdapter receives the adapter along with the shared view pool.
                    PagerAdapter aadapter = new PagerAdapter(this, viewPool);

                    pager.setAdapter(aadapter);
                }
            }
        };
        adapters.add(adapter1);
        // 内容区域
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        // Brand grid with 2 columns, 5 px top padding, 10 px margins, 40 px horizontal and
        // vertical gaps, and an aspect ratio of 4 set on the helper.
        gridLayoutHelper.setPaddingTop(5);
        gridLayoutHelper.setMargin(10, 10, 10, 10);
        gridLayoutHelper.setHGap(40);
        gridLayoutHelper.setVGap(40);
        gridLayoutHelper.setAspectRatio(4);
        // Declared final so the tab listener can remove and re-insert this exact instance.
        final BrandTopAdapter typeAdapter = new BrandTopAdapter(this, gridLayoutHelper, 10, lists);
        adapters.add(typeAdapter);


        List<String> strings = new ArrayList<>();
        strings.add("聚超优选");
        strings.add("酒水饮料");
        strings.add("家居");
        strings.add("电器");
        strings.add("食品");
        strings.add("食品1");
        strings.add("食品2");
        strings.add("食品3");
        strings.add("食品4");
        strings.add("食品5");
        strings.add("食品6");
        // A one-element array serves as a flag the anonymous listener can write. It starts true
        // because typeAdapter was already appended above.
        final boolean[] typeShown = {true};
        StickyTextSlideAdapter2 slideAdapter = new StickyTextSlideAdapter2(this, new StickyLayoutHelper(), 1, strings, new StickyTextSlideAdapter2.SlideListener() {
            @Override
            public void onSlideClick(int position) {
                Log.d(TAG, "onSlideClick " + position);

                // Only tabs 0 and 1 change the list; taps on tabs 2 through 10 are only logged.
                if (position == 0) {

                    // Index 1 puts typeAdapter back right after the banner. Clicking tab 0 while
                    // it is still present leaves the list as it is.
                    if (!typeShown[0]) {
                        adapter.addAdapter(1, typeAdapter);
                        typeShown[0] = true;
                    }

                } else if (position == 1) {

                    // Tab 1 removes the brand grid and clears the flag, so a later tap on tab 0
                    // restores it.
                    adapter.removeAdapter(typeAdapter);
                    typeShown[0] = false;


                }
            }
        });
        // The chain is now banner 0, brand grid 1 and tab bar 2, which is why tab 0 re-inserts the
        // grid at index 1.
        adapters.add(slideAdapter);


        // 内容区域
        GridLayoutHelper gridLayoutHelper1 = new GridLayoutHelper(2);
        // Goods grid with 10 px margins, 5 px between columns and 10 px between rows.
        gridLayoutHelper1.setMargin(10, 10, 10, 10);
        gridLayoutHelper1.setHGap(5);
        gridLayoutHelper1.setVGap(10);
        BrandGoodsAdapter gridAdapter = new BrandGoodsAdapter(this, gridLayoutHelper1, 10);
        adapters.add(gridAdapter);

        // set the adapter for the virtual adapter
        adapter.setAdapters(adapters);

    }


    /**
     * With no network connection this returns at once. Otherwise the loading overlay is shown only
     * when isShowLoading is true.
     */
    private void loadData(final boolean isShowLoading) {
        boolean isNetworkConnected = NetworkUitls.isNetworkConnected(this);
        if (!isNetworkConnected) {
            return;
        }

        if (isShowLoading) {
            frLoading.setVisibility(View.VISIBLE);
        }
        Map<String, String> map = new HashMap<>();

    }


    @Override
    public void loadDataOKWithCode(int code, ObjModeBean obj) {

    }

    @Override
    public void loadDataFailureWithCode(int code, String msg) {

    }

    @Override
    public void showData(ObjModeBean objModeBean) {

    }
}
