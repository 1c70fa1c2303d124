/*
 * Builds a brand page from vlayout sub-adapters chained under one DelegateAdapter: a brand-name
 * strip, a sticky four-tab bar, then a banner, a section title and a two-column goods grid. A
 * sticky goods title and a news list are built but kept aside. Tapping a tab removes the swappable
 * sub-adapters and re-inserts that tab's set from index 2, right after the strip and the tab bar.
 * onCreate binds views before initViews, which wires the refresh layout and then calls
 * setupDelegateAdapter. All data shown is built locally in the setup methods.
 */
package com.belvavik.gs.brand;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.interheart.meiwy.R;
import com.belvavik.gs.bean.AdverBean;
import com.belvavik.gs.brand.adpter.BrandNameAdapter;
import com.belvavik.gs.brand.adpter.BrandSelTitleAdapter;
import com.belvavik.gs.brand.adpter.BrandToutiaoAdapter;
import com.belvavik.gs.brand.adpter.BrandTwoGoodsAdapter;
import com.belvavik.gs.brand.adpter.CouponAdapter;
import com.belvavik.gs.brand.adpter.GoodsTitleAdapter;
import com.belvavik.gs.brand.adpter.StickyTextSlideAdapter2;
import com.belvavik.gs.util.NetworkUitls;
import com.belvavik.gs.util.TranSlucentActivity;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.belvavik.gs.widget.pagerslid.PagerSlidingAdapter;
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

public class BrandActivity extends TranSlucentActivity implements IObjModeView {

    private static final String TAG = "BrandActivity";

    @BindView(R.id.back_img)
    ImageView backImg;

    private Context context;
    private RecyclerView recyclerView;
    private String[] titles;
    private ArrayList<Fragment> fragments;
    private PagerSlidingAdapter pagerAdapter;

    private BrandSelTitleAdapter sectionTitleAdapter;
    private BrandTwoGoodsAdapter gridAdapter;
    private CouponAdapter bannerAdapter;
    private GoodsTitleAdapter stickyAdapter;

    private BrandToutiaoAdapter goodsAdapter;

    /**
     * View-type ids, exposed as public constants; within this class TYPE_NEWS_LIST is read to cap
     * its recycled-view pool.
     */
    public static final int TYPE_GOODS_GRID = 1;
    public static final int TYPE_BRAND = 2;
    public static final int TYPE_CPUPON_IMG = 3;
    public static final int TYPE_FILES_TITLE = 4;
    public static final int TYPE_STICKY_SLIDE = 5;
    public static final int TYPE_NEWS_LIST = 6;
    public static final int TYPE_SEL_TIP = 7;
    public static final int TYPE_GOOD_TIP = 8;


    @BindView(R.id.fr_loading)
    FrameLayout frLoading;

    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand);
        // Binding must follow setContentView, because ButterKnife looks up back_img, fr_loading
        // and rl_empty in the inflated layout. initViews runs after it so the bound fields are
        // already set.
        ButterKnife.bind(this);
        context = this;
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
                // No data is reloaded; the header's refresh animation is simply closed after 2000
                // ms.
                refreshLayout.finishRefresh(2000);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load more ends at once and marks the list as having no more data, so the footer
                // stops offering to load.
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        });

        setupDelegateAdapter();
    }

    private void setupDelegateAdapter() {
        // Declared final so the anonymous scroll listener can read its positions and offset.
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);


        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // On every scroll event this logs the first visible position, the child count, the
                // total offset and whether the list can still scroll down.
                Log.d(TAG, "First: " + layoutManager.findFirstVisibleItemPosition());
                Log.d(TAG, "Count: " + recyclerView.getChildCount());//返回展现了总项目的多少个
                Log.d(TAG, "Total Offset: " + layoutManager.getOffsetToStart());
                Log.d(TAG, "canScrollVertically: " + recyclerView.canScrollVertically(1));
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });

        recyclerView.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Raises the pool cap to 20 for view type 1 and to 10 for TYPE_NEWS_LIST, so more views of
        // those types are kept for reuse instead of being inflated again.
        viewPool.setMaxRecycledViews(1, 20);
        viewPool.setMaxRecycledViews(TYPE_NEWS_LIST, 10);


        // set the adapter for recycleview
        final DelegateAdapter adapter = new DelegateAdapter(layoutManager, true);
        // The DelegateAdapter is made with true so vlayout treats item view types as consistent
        // across sub-adapters. It is attached while still empty and gets its sub-adapters from
        // setAdapters at the end of this method.
        recyclerView.setAdapter(adapter);

        // set the child adapter with virtual layout
        final List<DelegateAdapter.Adapter> adapters = new LinkedList<>();


        // Ten placeholder ad beans that share one image URL. The same list feeds both the brand
        // strip and the news list adapter.
        List<AdverBean> lists = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            AdverBean bean = new AdverBean();
            bean.setAdvUrl("http://media.example/test/201709225e96fe1ba0e64e569f5f12c6a0321132.jpg");
            bean.setDetailUrl("大号掉发货单" + i);
            lists.add(bean);
        }

        // The brand strip becomes index 0 and the tab bar index 1; the tab handler below depends
        // on this when it inserts its adapters from index 2.
        BrandNameAdapter brandNameAdapter = new BrandNameAdapter(this, new LinearLayoutHelper(), 1, lists);
        adapters.add(brandNameAdapter);

        List<String> strings = new ArrayList<>();
        strings.add("首页");
        strings.add("商品");
        strings.add("新品");
        strings.add("头条");
        // Each tab branch first removes all five swappable adapters and then inserts its own set
        // in ascending index order, so every insert lands on the position just freed.
        StickyTextSlideAdapter2 slideAdapter = new StickyTextSlideAdapter2(this, new StickyLayoutHelper(), 1, strings, new StickyTextSlideAdapter2.SlideListener() {
            @Override
            public void onSlideClick(int position) {
                Log.d(TAG, "onSlideClick " + position);

                if (position == 0) {

                    adapter.removeAdapter(stickyAdapter);
                    adapter.removeAdapter(goodsAdapter);
                    adapter.removeAdapter(gridAdapter);
                    adapter.removeAdapter(bannerAdapter);
                    adapter.removeAdapter(sectionTitleAdapter);
                    // Tab 0 rebuilds the starting arrangement. The banner goes to 2, the title to
                    // 3 and the grid to 4, and each index assumes the one before it was already
                    // inserted.
                    adapter.addAdapter(2, bannerAdapter);
                    adapter.addAdapter(3, sectionTitleAdapter);
                    adapter.addAdapter(4, gridAdapter);

                } else if (position == 1) {

                    adapter.removeAdapter(bannerAdapter);
                    adapter.removeAdapter(sectionTitleAdapter);
                    adapter.removeAdapter(goodsAdapter);
                    adapter.removeAdapter(gridAdapter);
                    adapter.removeAdapter(stickyAdapter);
                    // Tab 1 shows the sticky goods title directly above the goods grid.
                    adapter.addAdapter(2, stickyAdapter);
                    adapter.addAdapter(3, gridAdapter);

                } else if (position == 2) {

                    adapter.removeAdapter(bannerAdapter);
                    adapter.removeAdapter(sectionTitleAdapter);
                    adapter.removeAdapter(stickyAdapter);
                    adapter.removeAdapter(goodsAdapter);
                    adapter.removeAdapter(gridAdapter);
                    // Tab 2 shows only the goods grid after the tab bar.
                    adapter.addAdapter(2, gridAdapter);

                } else if (position == 3) {
                    adapter.removeAdapter(bannerAdapter);
                    adapter.removeAdapter(sectionTitleAdapter);
                    adapter.removeAdapter(stickyAdapter);
                    adapter.removeAdapter(gridAdapter);
                    adapter.removeAdapter(goodsAdapter);
                    // Tab 3 shows only the news list, which was built from the same ad beans as
                    // the brand strip.
                    adapter.addAdapter(2, goodsAdapter);
                }

            }
        });

        adapters.add(slideAdapter);

        // Appends the banner, the title and the grid. The initial chain is therefore strip, tab
        // bar, banner, title, grid, the same arrangement that tab 0 rebuilds.
        addBannerAndGridAdapters(adapters);

        // The sticky title and the news list are created here but not added to adapters; they
        // enter the list only when tab 1 or tab 3 is tapped. Both are assigned before setAdapters,
        // so they exist before the tab bar can be tapped.
        final StickyLayoutHelper stickyLayoutHelper = new StickyLayoutHelper();
        stickyLayoutHelper.setOffset(100);
        stickyAdapter = new GoodsTitleAdapter(this, stickyLayoutHelper, 1);

        // The news list uses a linear helper with a divider height of 10 between items.
        goodsAdapter = new BrandToutiaoAdapter(this, new LinearLayoutHelper(10), 10, lists);

        // set the adapter for the virtual adapter
        adapter.setAdapters(adapters);
    }


    /**
     * Creates the banner, section-title and grid adapters and appends them in that order. It also
     * stores them in fields, because the tab handler later removes and re-inserts these exact
     * instances.
     */
    private void addBannerAndGridAdapters(List<DelegateAdapter.Adapter> adapters) {
        // 假数据
        List<String> url = new ArrayList<>();
        url.add("http://media.example/test/201709225e96fe1ba0e64e569f5f12c6a0321132.jpg");
        url.add("http://media.example/test/201709225e96fe1ba0e64e569f5f12c6a0321132.jpg");
        url.add("http://media.example/test/201709225e96fe1ba0e64e569f5f12c6a0321132.jpg");
        url.add("http://media.example/test/201805299d4981f0fe1841f5b9a20847a8e4004c.jpg");
        url.add("http://media.example/test/201709225e96fe1ba0e64e569f5f12c6a0321132.jpg");
        url.add("http://media.example/test/201709225e96fe1ba0e64e569f5f12c6a0321132.jpg");
        url.add("http://media.example/test/201709225e96fe1ba0e64e569f5f12c6a0321132.jpg");
        url.add("http://media.example/test/201709225e96fe1ba0e64e569f5f12c6a0321132.jpg");
        url.add("http://media.example/test/20180605134ee24515d24faa868419482b4b5506.jpg");
        url.add("http://media.example/test/201709225e96fe1ba0e64e569f5f12c6a0321132.jpg");
        url.add("http://media.example/test/201709225e96fe1ba0e64e569f5f12c6a0321132.jpg");


        // 大通栏列表
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        bannerAdapter = new CouponAdapter(this, linearLayoutHelper, 1, url);
        adapters.add(bannerAdapter);


        // 内容区的标题
        LinearLayoutHelper sectionTitleLayoutHelper = new LinearLayoutHelper();
        sectionTitleAdapter = new BrandSelTitleAdapter(this, sectionTitleLayoutHelper, 1, "精选商品");
        adapters.add(sectionTitleAdapter);


        // 内容区域
        final GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        // Two-column grid with a 10 px margin on every side, 5 px between columns and 10 px
        // between rows.
        gridLayoutHelper.setMargin(10, 10, 10, 10);
        gridLayoutHelper.setHGap(5);
        gridLayoutHelper.setVGap(10);
        gridAdapter = new BrandTwoGoodsAdapter(this, gridLayoutHelper, 10);
        adapters.add(gridAdapter);

    }


    /**
     * With no network connection this returns at once, and the loading overlay is left hidden.
     * Otherwise the overlay is shown only when isShowLoading is true.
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
