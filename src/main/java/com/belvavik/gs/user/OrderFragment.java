/*
 * Shows one page of orders for a given order type as a list with pull-to-refresh and load-more.
 * The view, adapter and presenter are built once, on the first onCreateView, and the
 * OrderListPresenter answers each request through showData or loadDataFailureWithCode. Each order
 * is flattened into a header row, one row per goods item and a footer row in the shared orderList,
 * which the adapter displays and click handlers index by position. Reloads come from pull-down, an
 * EventBus ReflashEvent, or a pending flag that the host activity sets and later triggers through
 * refreshIfPending.
 */
package com.belvavik.gs.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.interheart.meiwy.R;
import com.belvavik.gs.presenter.OrderListPresenter;
import com.belvavik.gs.bean.WrapList;
import com.belvavik.gs.bean.order.GoodsBean;
import com.belvavik.gs.bean.order.OrderBaseEntity;
import com.belvavik.gs.bean.order.OrderBean;
import com.belvavik.gs.bean.order.OrderBodyItem;
import com.belvavik.gs.bean.order.OrderNormalItem;
import com.belvavik.gs.user.adapter.OrderListAdapter;
import com.belvavik.gs.util.DialogUtil;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.belvavik.gs.util.event.ReflashEvent;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单列表
 */

public class OrderFragment extends Fragment implements IObjModeView, SuperRecyclerView.LoadingListener {

    @BindView(R.id.rcy_view)
    SuperRecyclerView rcyView;
    @BindView(R.id.fr_loading)
    FrameLayout frLoading;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    private OrderListPresenter presenter;

    private View rootView;
    private OrderListAdapter adapter;

    // RecyclerView的分页
    private int pageNum = 1;
    /**
     * The page size also detects the end of data: a page with fewer than 10 orders turns load-more
     * off.
     */
    private final int pageSize = 10;
    // 正在加载更多
    private boolean loadingMore = false;

    /**
     * Read from the arguments in onCreate; it falls back to -1 when the argument is missing.
     */
    private int orderType;
    /**
     * Holds rows, not orders: one order with 2 goods gives 4 entries. The same list object is
     * handed to the adapter and indexed by click positions, so it is only cleared and refilled in
     * place.
     */
    private List<OrderBaseEntity> orderList = new ArrayList<OrderBaseEntity>();

    /**
     * Set by the host activity while this page is not shown, and consumed by refreshIfPending.
     */
    private boolean needRefresh = false;

    public static OrderFragment newInstance(int orderType) {
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        args.putInt(OrderListActivity.ORDER_TYPE_KEY, orderType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so ReflashEvent is delivered for the
        // fragment's whole life, even while its view is not attached.
        EventBus.getDefault().register(this);
        orderType = getArguments().getInt(OrderListActivity.ORDER_TYPE_KEY, -1);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so when the pager asks for the view again the list,
        // presenter and loaded rows are reused instead of reloaded.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_order_list, container, false);
            ButterKnife.bind(this, rootView);

            initRecyclerView();

            // The presenter must exist before loadData runs, because loadData skips the request
            // when presenter is null.
            presenter = new OrderListPresenter(this);
            loadData();
        }
        return rootView;
    }

    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcyView.setLayoutManager(manager);
        rcyView.setRefreshEnabled(true);
        rcyView.setLoadMoreEnabled(true);
        rcyView.setLoadingListener(this);
        rcyView.setRefreshProgressStyle(23);
        rcyView.setLoadingMoreProgressStyle(17);

        // 适配器
        adapter = new OrderListAdapter(getActivity(), orderList, orderType);
        adapter.setListener(new OrderListAdapter.OrderClickListener() {
            // position indexes the flat row list, so a header, goods or footer row of the same
            // order all open that order's detail.
            @Override
            public void onItemClick(View view, Object data, int position) {
                // 订单详情
                OrderDetailActivity.startInstance(getActivity(), orderList.get(position).getorderNo(), orderList.get(position).getOrderStatus());
            }

            @Override
            public void onPayClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_pay_order_status:
                        // 订单详情
                        OrderDetailActivity.startInstance(getActivity(), orderList.get(position).getorderNo(), orderList.get(position).getOrderStatus());
                        break;

                }
            }

            @Override
            public void onReceiveClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_receive_order_status:
                        // 确认收货
                        OrderBaseEntity baseEntity = orderList.get(position);
                        // Only header and footer rows (OrderNormalItem) carry the order object, so
                        // the cast is guarded; a goods row does nothing here.
                        if (baseEntity instanceof OrderNormalItem) {
                            OrderNormalItem normalItem = (OrderNormalItem) baseEntity;
                            showReceiveDialog(normalItem.getOrderId());
                        }
                        break;

                }
            }

            @Override
            public void onCancelClick(View view, int position) {
                // 取消订单
                showCancelDialog(orderList.get(position).getorderNo());
            }
        });
        rcyView.setAdapter(adapter);
    }

    private void showCancelDialog(final String orderNo) {
        // Only the confirm button gets a handler; the cancel request is sent with the literal 2
        // and the order number.
        DialogUtil.getInstance().showNormalDialog(getActivity(), null,
                "确定取消当前订单？", "取消", "确定", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (presenter != null) {
                            presenter.cancelOrder3(2, orderNo);
                        }
                    }
                });
    }

    /**
     * The caller passes the order id here, not the order number, even though the parameter is
     * named orderNo.
     */
    private void showReceiveDialog(final String orderNo) {
        DialogUtil.getInstance().showNormalDialog(getActivity(), null,
                "确定已经收到商品？", "取消", "确定", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (presenter != null) {
                            presenter.confirmReceive(orderNo);
                        }
                    }
                });
    }

    /**
     * 加载订单列表
     */
    private void loadData() {
        if (presenter != null) {
            presenter.loadOrderList(pageNum, pageSize, orderType);
        }
    }

    @Override
    public void showData(ObjModeBean modeBean) {
        // Page 1 replaces the rows and turns load-more back on; later pages append. The try block
        // means a malformed response, such as data that is not a WrapList, still reaches
        // finishLoading below.
        try {
            loadingMore = false;
            WrapList wrapList = (WrapList) modeBean.getData();
            List<OrderBean> tempList = wrapList.getList();
            if (pageNum == 1) {
                orderList.clear();
                rcyView.setLoadMoreEnabled(true);
            }
            if (tempList != null) {
                // An order with 3 goods adds 5 rows: a type 1 header, three type 2 goods rows and
                // a type 3 footer.
                for (int i = 0; i < tempList.size(); i++) {
                    OrderBean orderBean = tempList.get(i);
                    // 分组第一行
                    orderList.add(new OrderNormalItem(1, orderBean));
                    // 商品
                    for (GoodsBean bodyBean : orderBean.getOrderGoodsList()) {
                        orderList.add(new OrderBodyItem(2, orderBean.getOrderId(), orderBean.getStatus(), bodyBean));
                    }
                    // 分组最后一行
                    orderList.add(new OrderNormalItem(3, orderBean));
                }

                // A short page, for example 7 orders when 10 were asked for, is treated as the
                // last one; load-more stays off until a page-1 load enables it again.
                if (tempList.size() < pageSize) {
                    rcyView.setNoMore(true);
                    rcyView.setLoadMoreEnabled(false);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // Runs even after an exception, hiding the loading overlay and showing the empty view from
        // the current row count.
        finishLoading();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadDataOKWithCode(int code, ObjModeBean modeBean) {
    }

    private void onOrderStatusChanged(int status) {
    }

    @Override
    public void loadDataFailureWithCode(int code, String msg) {
        // Only a failed load-more undoes the page step from onLoadMore: if page 3 fails, pageNum
        // goes back to 2 and the next load-more asks for page 3 again. A failed refresh leaves
        // pageNum at 1.
        if (loadingMore && pageNum > 1) {
            pageNum--;
        }
        loadingMore = false;
        finishLoading();
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScanEvent(ReflashEvent event) {
        // Restarts from page 1; the old rows stay visible until the response clears them in
        // showData.
        pageNum = 1;
        loadData();
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // pageNum is advanced before the request, and a failed request moves it back.
        pageNum++;
        // Marks the request as a load-more so that a failure knows to roll pageNum back.
        loadingMore = true;
        loadData();
    }

    /**
     * Called by the host activity when this tab is selected. The flag is cleared once the request
     * has been started, not when it finishes.
     */
    public void refreshIfPending() {
        if (needRefresh) {
            onRefresh();
            needRefresh = false;
        }
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    private void finishLoading() {
        frLoading.setVisibility(View.GONE);
        rcyView.completeRefresh();
        rcyView.completeLoadMore();

        // Visible whenever there are no rows at all, including after a first load that failed.
        rlEmpty.setVisibility(orderList.size() <= 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate; the presenter is detached only if onCreateView
        // ever created it.
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }



}
