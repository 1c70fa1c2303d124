/*
 * Builds the home screen as one RecyclerView of stacked sections, each a vlayout sub-adapter over
 * one list field, and fills those lists from two presenter requests. initView binds the views and
 * registers for EventBus. It then creates the presenter, sets up pull-to-refresh and all section
 * adapters, and loads with the full-screen loading overlay, while pull-to-refresh reloads without
 * it. Each response arrives in loadDataOKWithCode, which refills the matching lists in place and
 * notifies every section; failures show a toast instead. A MiaoEvent re-filters the flash-sale
 * goods to another time slot. onDetach undoes the presenter and EventBus setup made in initView.
 */
package com.belvavik.gs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.interheart.meiwy.R;
import com.belvavik.gs.presenter.HomePresenter;
import com.belvavik.gs.bean.GoodsListBean;
import com.belvavik.gs.bean.HomeGoodsDataBean;
import com.belvavik.gs.bean.HomeRecomBean;
import com.belvavik.gs.bean.HomeRecomCategory;
import com.belvavik.gs.bean.PingBean;
import com.belvavik.gs.bean.PingGoodsBean;
import com.belvavik.gs.bean.PingTimeBean;
import com.belvavik.gs.home.adpter.BannerAdapter;
import com.belvavik.gs.home.adpter.HomeBtGoodsAdapter;
import com.belvavik.gs.home.adpter.HomeClassAdapter;
import com.belvavik.gs.home.adpter.HomeFlashSaleAdapter;
import com.belvavik.gs.home.adpter.HomeJifenGoodsAdapter;
import com.belvavik.gs.home.adpter.HomeJifenTitleAdapter;
import com.belvavik.gs.home.adpter.HomePingAdapter;
import com.belvavik.gs.home.adpter.HomeScoreAdapter;
import com.belvavik.gs.home.adpter.HomeShopOwnerAdapter;
import com.belvavik.gs.home.adpter.HomeTitleAdapter;
import com.belvavik.gs.home.adpter.TextMiaoAdapter;
import com.belvavik.gs.util.BaseFragment;
import com.belvavik.gs.util.NetworkUitls;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.belvavik.gs.util.event.MiaoEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements IObjModeView so the presenter reports results through loadDataOKWithCode and
 * loadDataFailureWithCode, keyed by the request code passed with each call.
 */
public class HomeFragment extends BaseFragment implements IObjModeView {

    public static final int RESULT_CODE_1 = 1;
    public static final int RESULT_CODE_2 = 2;
    public static final int RESULT_CODE_4 = 4;
    public static final int RESULT_CODE_5 = 5;
    public static final int RESULT_CODE_11 = 11;
    public static final int RESULT_CODE_12 = 12;
    public static final int RESULT_CODE_13 = 13;
    public static final int RESULT_CODE_14 = 14;
    public static final int RESULT_CODE_15 = 15;
    public static final int RESULT_CODE_16 = 16;
    public static final int RESULT_CODE_20 = 20;
    public static final int RESULT_CODE_17 = 17;
    public static final int RESULT_CODE_18 = 18;
    public static final int RESULT_CODE_21 = 21;

    /**
     * These four fields are set by ButterKnife.bind in initView, so any use before initView finds
     * null.
     */
    @BindView(R.id.fr_loading)
    FrameLayout mFrLoading;
    @BindView(R.id.activity_main)
    RelativeLayout mActivityMain;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private DelegateAdapter delegateAdapter;
    private HomePresenter homePresenter;
    private int pageNumber;
    private int requestCount;

    /**
     * Each list below is handed to an adapter in setupRecyclerView and later refilled with clear
     * and addAll, so the field keeps the same list object the adapter was built with; assigning a
     * new list to a field would leave that adapter holding the old one.
     */
    private List<HomeGoodsDataBean.BannerBean> bannerList = new ArrayList<>();//banner轮播图
    private List<HomeGoodsDataBean.BannerBean> sliderList = new ArrayList<>();//滑动图
    private List<HomeGoodsDataBean.NewsBean> newsList = new ArrayList<>();//播报
    private List<GoodsListBean> goodsList = new ArrayList<>();//商品列表
    private List<HomeRecomCategory> categoryList = new ArrayList<>();//类别
    private List<PingTimeBean> pingTimeList = new ArrayList<>();//秒杀时间轮播图

    private List<PingGoodsBean> pingGoodsList = new ArrayList<>();//拼购
    /**
     * allPingGoodsList keeps every flash-sale item from the last recommendation response so
     * onEvent can re-filter by time slot without a new request. pingGoodsList holds only the
     * subset on screen.
     */
    private List<PingGoodsBean> allPingGoodsList = new ArrayList<>();//拼购（全部数据）
    private List<PingGoodsBean> gridGoodsList = new ArrayList<>();//推荐
    private List<PingBean> pingList = new ArrayList<>();//积分兑换
    private List<PingBean> jfGoodsList = new ArrayList<>();//积分

    /**
     * The order of this list is the top-to-bottom order of sections on screen, and both
     * loadDataOKWithCode and onEvent walk it to notify sections.
     */
    private List<DelegateAdapter.Adapter> adapters = new LinkedList<>();

    private boolean firstLoad = true;

    /**
     * The presenter receives these codes with each request and returns them in the callbacks,
     * where they select which lists a response fills.
     */
    private final int homeGoodsRequestCode = 101;
    private final int goodsListRequestCode = 102;
    private final int recomRequestCode = 103;

    private final int pageSize = 10;

    private List<PingBean> pingRecommendList = new ArrayList<>();//大家一起拼的推荐

    public HomeFragment() {
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_fragment_layout;
    }

    @Override
    protected void initView(View view) {
        // Binding must come first because setupRefreshLayout, setupRecyclerView and loadData all
        // use the bound fields.
        ButterKnife.bind(this, view);
        // Registration lets onEvent receive MiaoEvent; onDetach unregisters it.
        EventBus.getDefault().register(this);
        homePresenter = new HomePresenter(this);
        setupRefreshLayout(view);
        // true shows the full-screen loading overlay for the first load only.
        loadData(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // homePresenter is set only in initView, so this teardown assumes initView has already
        // run.
        homePresenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    private void setupRefreshLayout(View view) {
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNumber = 1;
                // Passes false so the overlay stays hidden and the pull header alone shows
                // progress; finishRefreshAndLoad stops the header once a callback or the network
                // check ends the load.
                loadData(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more is answered at once with no more data, so pulling up at the bottom
                // never starts a request.
                HomeFragment.this.refreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        final VirtualLayoutManager manager = new VirtualLayoutManager(getContext());
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }
        });
        recyclerView.setLayoutManager(manager);
        final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // The DelegateAdapter lays out each sub-adapter with its own LayoutHelper over the
        // VirtualLayoutManager. Sub-adapters take effect only through the setAdapters call at the
        // end of this method.
        delegateAdapter = new DelegateAdapter(manager, true);
        recyclerView.setAdapter(delegateAdapter);

        // The banner section reads bannerList, which the home-data response fills.
        adapters.add(new BannerAdapter(getActivity(), new LinearLayoutHelper(), 1, bannerList));

        // The category grid has four columns over categoryList. Because auto-expand is off, a
        // short last row keeps normal item widths instead of stretching across the row.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(4);
        gridLayoutHelper.setPaddingTop(26);
        gridLayoutHelper.setPaddingBottom(40);
        gridLayoutHelper.setMargin(0, 0, 0, 0);
        gridLayoutHelper.setHGap(5);
        gridLayoutHelper.setVGap(22);

        gridLayoutHelper.setBgColor(getContext().getResources().getColor(R.color.white));
        gridLayoutHelper.setAutoExpand(false);

        HomeClassAdapter homeClassAdapter = new HomeClassAdapter(getActivity(), gridLayoutHelper, categoryList);
        adapters.add(homeClassAdapter);

        LinearLayoutHelper linearLayoutHelper2 = new LinearLayoutHelper();
        linearLayoutHelper2.setBgColor(getContext().getResources().getColor(R.color.white));
        linearLayoutHelper2.setPadding(0, 10, 0, 0);
        // The shop-owner section reads sliderList, which the home-data response also fills.
        HomeShopOwnerAdapter homeShopOwnerAdapter = new HomeShopOwnerAdapter(getActivity(), linearLayoutHelper2, 1, sliderList);
        adapters.add(homeShopOwnerAdapter);

        // This is a static header above the group-buy section and reads no data list.
        adapters.add(new HomeJifenTitleAdapter(getActivity(), new LinearLayoutHelper(), 1, "大家一起拼"));

        LinearLayoutHelper linearLayoutHelper6 = new LinearLayoutHelper();
        linearLayoutHelper6.setPaddingBottom(32);
        linearLayoutHelper6.setPaddingLeft(30);
        linearLayoutHelper6.setMarginBottom(32);
        linearLayoutHelper6.setPaddingTop(26);
        linearLayoutHelper6.setBgColor(getContext().getResources().getColor(R.color.white));
        // Group-buy recommendations read pingRecommendList, which is filled from getpList of the
        // recommendation response.
        HomePingAdapter pingAdapter = new HomePingAdapter(getActivity(), linearLayoutHelper6, 1, pingRecommendList);
        adapters.add(pingAdapter);

        LinearLayoutHelper linearLayoutHelper14 = new LinearLayoutHelper();
        linearLayoutHelper14.setMarginTop(10);
        // The time-slot strip reads pingTimeList, the same list object the flash-sale adapter
        // receives, so both sections see the same slots.
        TextMiaoAdapter textMiaoAdapter = new TextMiaoAdapter(getActivity(), linearLayoutHelper14, 1, pingTimeList);
        adapters.add(textMiaoAdapter);

        // The flash-sale goods section is placed directly after the time-slot strip.
        addPingGoodsAdapter(adapters);//秒杀商品

        adapters.add(new HomeJifenTitleAdapter(getActivity(), new LinearLayoutHelper(), 2, "积分兑换"));

        LinearLayoutHelper linearLayoutHelper3 = new LinearLayoutHelper();
        linearLayoutHelper3.setPaddingBottom(48);
        linearLayoutHelper3.setPaddingLeft(30);
        linearLayoutHelper3.setMarginBottom(36);
        linearLayoutHelper3.setPaddingTop(46);
        linearLayoutHelper3.setBgColor(getContext().getResources().getColor(R.color.white));
        // The points-exchange section reads pingList, which is filled from getJifenList.
        HomeScoreAdapter homeScoreAdapter = new HomeScoreAdapter(getActivity(), linearLayoutHelper3, 1, pingList);
        adapters.add(homeScoreAdapter);

        adapters.add(new HomeTitleAdapter(getActivity(), new LinearLayoutHelper(), 1, 1, "优惠区推荐"));

        addJfGoodsAdapter(adapters);//积分商品 GridLayoutHelper布局

        LinearLayoutHelper linearLayoutHelper5 = new LinearLayoutHelper();
        adapters.add(new HomeTitleAdapter(getActivity(), new LinearLayoutHelper(), 1, 2, "普通区推荐"));

        //普通商品 GridLayoutHelper布局
        addGridGoodsAdapter(adapters);

        // Hands all sections to the delegate adapter in list order.
        delegateAdapter.setAdapters(adapters);
    }

    /**
     * 拼团商品
     */
    private void addPingGoodsAdapter(List<DelegateAdapter.Adapter> adapters) {
        // The constructor argument is the divider height between flash-sale rows.
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(20);
        linearLayoutHelper.setPadding(20, 24, 20, 20);

        // This adapter gets both the filtered goods and the time-slot list.
        HomeFlashSaleAdapter pingGoodsAdapter = new HomeFlashSaleAdapter(getActivity(), linearLayoutHelper, pingGoodsList, pingTimeList);
        adapters.add(pingGoodsAdapter);
    }

    /**
     * 积分商品
     */
    private void addJfGoodsAdapter(List<DelegateAdapter.Adapter> adapters) {
        // Two-column grid over jfGoodsList. setPadding sets all four sides first, then the next
        // two calls overwrite left and right, leaving 15 on the sides and 10 on top and bottom.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setPadding(0, 10, 0, 10);
        gridLayoutHelper.setPaddingLeft(15);
        gridLayoutHelper.setPaddingRight(15);
        gridLayoutHelper.setHGap(26);
        gridLayoutHelper.setVGap(20);
        gridLayoutHelper.setAutoExpand(false);

        HomeJifenGoodsAdapter jifenGoodsAdapter = new HomeJifenGoodsAdapter(getActivity(), gridLayoutHelper, jfGoodsList);
        adapters.add(jifenGoodsAdapter);
    }

    /**
     * 推荐商品
     */
    private void addGridGoodsAdapter(List<DelegateAdapter.Adapter> adapters) {
        // Uses the same grid settings as addJfGoodsAdapter, here over gridGoodsList; both methods
        // must be changed together to keep the two grids alike.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setPadding(0, 10, 0, 10);
        gridLayoutHelper.setPaddingLeft(15);
        gridLayoutHelper.setPaddingRight(15);
        gridLayoutHelper.setHGap(26);
        gridLayoutHelper.setVGap(20);
        gridLayoutHelper.setAutoExpand(false);

        HomeBtGoodsAdapter btGoodsAdapter = new HomeBtGoodsAdapter(getActivity(), gridLayoutHelper, gridGoodsList);
        adapters.add(btGoodsAdapter);
    }

    private void loadData(boolean dt) {
        // With no network, this only stops the refresh indicators and hides the overlay. No
        // request is made and no message is shown.
        if (!NetworkUitls.isNetworkConnected(getActivity())) {
            finishRefreshAndLoad();
            return;
        }
        mFrLoading.setVisibility(dt ? View.VISIBLE : View.GONE);
        // Each callback carrying one of these codes calls finishRefreshAndLoad, so the first
        // answer to arrive already hides the overlay and ends the refresh.
        homePresenter.loadHomeData(homeGoodsRequestCode);
        homePresenter.loadHomeRecom(recomRequestCode);
    }

    /**
     * 数据加载成功
     *
     * @param code    请求标识
     * @param objMode 返回的结果
     */
    @Override
    public void loadDataOKWithCode(int code, ObjModeBean objMode) {
        // A list is replaced only when the response carries a non-null list for it. A null list
        // leaves the old content on screen, while an empty list clears it.
        if (code == homeGoodsRequestCode) {
            // getData must hold a HomeGoodsDataBean for this code, or the cast throws
            // ClassCastException.
            HomeGoodsDataBean result = (HomeGoodsDataBean) objMode.getData();
            if (result != null) {
                if (result.getbList() != null) {
                    bannerList.clear();
                    bannerList.addAll(result.getbList());
                }
                if (result.getzList() != null) {
                    sliderList.clear();
                    sliderList.addAll(result.getzList());
                }
                if (result.getLbList() != null) {
                    categoryList.clear();
                    categoryList.addAll(result.getLbList());
                }
            }
        } else if (code == goodsListRequestCode) {
            List<GoodsListBean> result = (List<GoodsListBean>) objMode.getData();
            if (result != null && result.size() > 0) {
                if (pageNumber == 1) {
                    goodsList.clear();
                    refreshLayout.setEnableLoadMore(true);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                goodsList.addAll(result);
                if (result.size() < pageSize) {
                    refreshLayout.setEnableLoadMore(false);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                refreshLayout.setEnableLoadMore(false);
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else if (code == recomRequestCode) {
            // Every branch below guards on result, so a null body changes no list but still
            // reaches the notifications at the end.
            HomeRecomBean result = (HomeRecomBean) objMode.getData();
            if (result != null && result.getpList() != null) {
                pingRecommendList.clear();
                pingRecommendList.addAll(result.getpList());
            }
            if (result != null && result.getStList() != null) {
                // Time slots are stored before the goods are filtered, so the filter below
                // compares against the new first slot.
                pingTimeList.clear();
                pingTimeList.addAll(result.getStList());
            }
            if (result != null && result.getsList() != null) {
                pingGoodsList.clear();
                allPingGoodsList.clear();
                allPingGoodsList.addAll(result.getsList());

                // 只显示第一个秒杀时间段的商品，最多3个
                if (!pingTimeList.isEmpty()) {
                    // Keeps goods whose uuid equals the first slot's uuid, in response order, and
                    // stops once three are taken. For example, with slot A and goods uuids A, B,
                    // A, A, A, the first, third and fourth items are kept. With no time slots,
                    // pingGoodsList stays empty even though allPingGoodsList is filled.
                    for (PingGoodsBean bean : allPingGoodsList) {
                        if (bean.getUuid().equals(pingTimeList.get(0).getUuid())) {
                            pingGoodsList.add(bean);
                            if (pingGoodsList.size() > 2) {
                                break;
                            }
                        }
                    }
                }
            }
            if (result != null && result.getJfGoodsList() != null) {
                jfGoodsList.clear();
                jfGoodsList.addAll(result.getJfGoodsList());
            }
            if (result != null && result.getgList() != null) {
                gridGoodsList.clear();
                gridGoodsList.addAll(result.getgList());
            }
            if (result != null && result.getJifenList() != null) {
                pingList.clear();
                pingList.addAll(result.getJifenList());
            }
        }
        // Runs for every code, including one that matches no branch, so after any success the
        // indicators stop and every section redraws.
        finishRefreshAndLoad();
        for (DelegateAdapter.Adapter adapter : adapters) {
            adapter.notifyDataSetChanged();
        }
        delegateAdapter.notifyDataSetChanged();
    }

    /**
     * 加载数据失败
     *
     * @param code 请求标识
     * @param msg  返回的异常信息
     */
    @Override
    public void loadDataFailureWithCode(int code, String msg) {
        // A failure leaves all lists untouched, so the screen keeps the previous data. msg goes
        // both to the log and to a toast.
        Log.d("loadDataFailureWithCode", "msg==" + msg);
        Util.showToast(getActivity(), msg);
        finishRefreshAndLoad();
    }

    private void finishRefreshAndLoad() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        mFrLoading.setVisibility(View.GONE);
    }


    @Override
    public void showData(ObjModeBean objMode) {

    }

    @OnClick({R.id.img_ico, R.id.bt_search, R.id.tv_scan, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The search button and the search text share this case: both open SearchActivity,
            // then call Util.changeViewInAnim on the activity.
            case R.id.bt_search:
            case R.id.tv_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                Util.changeViewInAnim(getActivity());
                break;
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, where the lists and adapters are
     * used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MiaoEvent event) {
        // Applies the same three-item cap as the recommendation response, but keyed by the event's
        // uuid and run over the stored allPingGoodsList. Before any recommendation response has
        // arrived, the result is an empty list.
        pingGoodsList.clear();
        for (PingGoodsBean bean : allPingGoodsList) {
            if (bean.getUuid().equals(event.getUuid())) {
                pingGoodsList.add(bean);
                if (pingGoodsList.size() > 2) {
                    break;
                }
            }
        }
        // Among the sub-adapters, only the first HomeFlashSaleAdapter in section order is
        // notified; the delegate adapter is notified next.
        for (DelegateAdapter.Adapter adapter : adapters) {
            if (adapter instanceof HomeFlashSaleAdapter) {
                adapter.notifyDataSetChanged();
                break;
            }
        }
        delegateAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged runs only on hide or show changes, so setScreamColor is called with
        // white each time the fragment is shown again, not on its first display.
        if (!hidden) {
            setScreamColor("#ffffff");
        }
    }
}
