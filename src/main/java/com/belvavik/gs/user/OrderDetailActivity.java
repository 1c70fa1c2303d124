/*
 * Shows one order: the order number and status arrive as intent extras, the status decides which
 * info blocks and buttons are shown, and the presenter is asked to load the details, which
 * showData writes into the views. Each button tap runs a presenter call tagged with a request
 * code, and loadDataOKWithCode chooses by that code whether to chain the next call, reload, or
 * post a refresh event and close. The activity listens on EventBus from onCreate to onDestroy and
 * reloads on refresh events of type 5 or 6. updateStatusViews runs once from the intent status and
 * again on each load, and showData then overrides some of its visibility choices.
 */
package com.belvavik.gs.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.interheart.meiwy.R;
import com.belvavik.gs.presenter.OrderDetailPresenter;
import com.belvavik.gs.bean.ShoppingCartBean;
import com.belvavik.gs.bean.order.GoodsBean;
import com.belvavik.gs.bean.order.OrderDetailBean;
import com.belvavik.gs.bean.order.OrderStatus;
import com.belvavik.gs.bean.order.SaleType;
import com.belvavik.gs.bean.order.TranslatePrePay;
import com.belvavik.gs.goods.GoodsHotDetailsActivity;
import com.belvavik.gs.shoppingcart.PayActivity;
import com.belvavik.gs.shoppingcart.PayResultActivity;
import com.belvavik.gs.user.adapter.OrderGoodsAdapter;
import com.belvavik.gs.util.DialogUtil;
import com.belvavik.gs.util.TranSlucentActivity;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.belvavik.gs.util.event.MainEvent;
import com.belvavik.gs.util.event.ReflashEvent;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailActivity extends TranSlucentActivity implements IObjModeView {

    //订单详情页

    private static final String EXTRA_ORDER_NO = "orderNo";

    /**
     * Created in onCreate only after the views and list are set up; the dialog callbacks and
     * onDestroy check it for null.
     */
    private OrderDetailPresenter presenter;

    @BindView(R.id.common_title_text)
    TextView commonTitleText;//title文字

    @BindView(R.id.tv_user_info)
    TextView tvUserInfo;//收货人信息

    @BindView(R.id.tv_user_address)
    TextView tvUserAddress;//收货人地址

    @BindView(R.id.rl_express_info)
    RelativeLayout rlExpressInfo;//快递信息容器

    @BindView(R.id.tv_express_company)
    TextView tvExpressCompany;//快递公司

    @BindView(R.id.tv_express_number)
    TextView tvExpressNumber;//快递单号

    @BindView(R.id.rcy_view)
    SuperRecyclerView mRcyView;

    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;//商品费用

    @BindView(R.id.tv_express_price)
    TextView tvExpressPrice;//运费

    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;//合计

    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;//交易时间

    @BindView(R.id.ll_pay_time)
    LinearLayout llPayTime;//付款时间容器

    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;//付款时间

    @BindView(R.id.ll_pay_way)
    LinearLayout llPayWay;//支付方式容器

    @BindView(R.id.tv_pay_way)
    TextView tvPayWay;//支付方式

    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;//订单号

    @BindView(R.id.tv_comfirm)
    TextView tvConfirm;//确认

    @BindView(R.id.tv_cancel)
    TextView tvCancel;//取消

    /**
     * ORDER_ALL stands for "status unknown"; onViewClick rejects every tap while it is still that
     * value.
     */
    private int orderStatus = OrderStatus.ORDER_ALL.getValue();//订单类型默认值

    /**
     * Stays -1 until showData reads the loaded order; the cancel and confirm-receipt calls send
     * this id, while loading and paying use orderNo.
     */
    private int orderId = -1;

    private OrderGoodsAdapter adapter;

    /**
     * The adapter is given this same list, so showData refills it in place and
     * notifyDataSetChanged is enough to redraw.
     */
    private List<GoodsBean> goodsList = new ArrayList<>();

    /**
     * These codes tag presenter calls and come back to loadDataOKWithCode; they are unrelated to
     * requestCodeInvoice, which tags a started activity.
     */
    private final int codeCancelOrder = 101;//取消订单
    private final int codeConfirmReceive = 102;//确认收货
    private final int codePayCheck = 103;//去支付检测权限码
    private final int codePayResult = 104;//去支付权限码
    private final int codeInvoice = 105;//申请开发票

    private OrderDetailBean orderDetail;

    private String orderNo;


    /**
     * orderType is read back in onCreate as orderStatus; the status is never looked up here, so a
     * wrong value gives the wrong buttons until a load reapplies it.
     */
    public static void startInstance(Activity context, String orderNo, int orderType) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(EXTRA_ORDER_NO, orderNo);
        intent.putExtra("orderType", orderType);
        context.startActivity(intent);
        Util.changeViewInAnim(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Binding must come before updateStatusViews and setupRecyclerView, which both touch the
        // bound fields.
        ButterKnife.bind(this);

        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        orderNo = intent.getStringExtra(EXTRA_ORDER_NO);
        orderStatus = intent.getIntExtra("orderType", OrderStatus.ORDER_ALL.getValue());

        // An empty orderNo shows the not-found dialog inside this call, yet onCreate still sets up
        // the list and asks the presenter to load.
        updateStatusViews();
        setupRecyclerView();
        presenter = new OrderDetailPresenter(this);

        presenter.loadOrderDetail(orderNo, orderStatus);

    }

    /**
     * Sets title, info blocks and buttons from orderStatus only. For WAIT_PAY the express and
     * payment blocks hide and both buttons show, confirm reading "去支付"; for COMPLETE only confirm
     * shows, as "申请开票". A status matching no branch, such as ORDER_ALL, leaves the buttons as the
     * layout defines them.
     */
    private void updateStatusViews() {
        commonTitleText.setText(getString(R.string.order_detail));

        if (TextUtils.isEmpty(orderNo)) {
            showOrderNotFoundDialog();
            return;
        }

        int visibility = orderStatus == OrderStatus.WAIT_PAY.getValue() ? View.GONE : View.VISIBLE;//待支付时，快递信息容器 and 支付信息容器为隐藏状态
        rlExpressInfo.setVisibility(visibility);
        llPayTime.setVisibility(visibility);
        llPayWay.setVisibility(visibility);

        if (orderStatus == OrderStatus.COMPLETE.getValue()) {
            tvConfirm.setVisibility(View.VISIBLE);
            tvConfirm.setText("申请开票");
            tvCancel.setVisibility(View.GONE);
        } else if (orderStatus == OrderStatus.WAIT_PAY.getValue()) {
            tvConfirm.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.VISIBLE);
            tvConfirm.setText("去支付");
        } else if (orderStatus == OrderStatus.WAIT_SEND.getValue() || orderStatus == OrderStatus.ORDER_WAIT.getValue()) {
            tvConfirm.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
        } else if (orderStatus == OrderStatus.WAIT_RECEIVE.getValue()) {
            tvConfirm.setVisibility(View.VISIBLE);
            tvConfirm.setText("确认收货");

        }

    }


    private void setupRecyclerView() {
        // Vertical scrolling is turned off, along with nested scrolling below, so the goods list
        // shows as a fixed block inside the page and does not scroll by itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRcyView.setLayoutManager(layoutManager);
        mRcyView.setNestedScrollingEnabled(false);
        mRcyView.setHasFixedSize(true);
        mRcyView.setFocusable(false);

        mRcyView.setRefreshEnabled(false);
        mRcyView.setLoadMoreEnabled(false);

        // The adapter gets the status known at setup, taken from the intent; it is not updated
        // when a load arrives.
        adapter = new OrderGoodsAdapter(this, goodsList);
        adapter.setOrderStatus(orderStatus);
        mRcyView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                // The position indexes goodsList, the list the adapter shows; the goods id goes as
                // a string.
                GoodsHotDetailsActivity.startInstance(OrderDetailActivity.this, goodsList.get(position).getGoodsId() + "");
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScanEvent(ReflashEvent event) {
        // Types 5 and 6 both reload the order with the current number and status.
        if (event.getType() == 5) {
            presenter.loadOrderDetail(orderNo, orderStatus);
        } else if (event.getType() == 6) {
            presenter.loadOrderDetail(orderNo, orderStatus);
        }
    }

    @Override
    public void showData(ObjModeBean data) {

        try {
            // Every step below runs inside the try, so a failure partway, for example an empty
            // goods list at the sale type lookup, is only printed and leaves the views partly
            // filled.
            orderDetail = (OrderDetailBean) data.getData();
            if (orderDetail != null) {

                orderId = orderDetail.getOrderId();

                // Reapplying the status layout first lets the lines below override it: a nonzero
                // invoice status hides confirm, and the delivery company decides the express block
                // even for WAIT_PAY.
                updateStatusViews();

                if(orderDetail.getInvoiceStatus() != 0){
                    tvConfirm.setVisibility(View.GONE);
                }

                tvUserInfo.setText(orderDetail.getReceiverName() + "\t" + orderDetail.getReceiverMobile());
                tvUserAddress.setText(orderDetail.getReceiverAddress());

                if (TextUtils.isEmpty(orderDetail.getDeliveryCompany())) {
                    rlExpressInfo.setVisibility(View.GONE);
                } else {
                    rlExpressInfo.setVisibility(View.VISIBLE);
                    tvExpressCompany.setText(getString(R.string.express_company, orderDetail.getDeliveryCompany()));
                    tvExpressNumber.setText(getString(R.string.express_number, TextUtils.isEmpty(orderDetail.getDeliverySn()) ? "" : orderDetail.getDeliverySn()));
                }

                // The first item's sale type decides how both prices are shown; mixed orders are
                // formatted like their first item.
                int saleType = orderDetail.getOrderGoodsList().get(0).getSaleType();

                if (saleType == SaleType.INTEGRAL.getValue()) {
                    tvGoodsPrice.setText(getString(R.string.integral, String.valueOf(orderDetail.getSaleJifen())));
                } else {
                    tvGoodsPrice.setText(getString(R.string.rmb, String.valueOf(orderDetail.getGoodsAmount())));
                }

                // Either flag is enough: isFreeSend 1 with a fee of 8 still shows "包邮".
                if (orderDetail.getIsFreeSend() == 1 || orderDetail.getRoadFee() == 0) {
                    tvExpressPrice.setText("包邮");
                } else {
                    tvExpressPrice.setText(getString(R.string.rmb, String.valueOf(orderDetail.getRoadFee())));
                }

                // A points order with payAmount 0 shows points only; with payAmount 12 it shows
                // the money and the points together.
                if (saleType == SaleType.INTEGRAL.getValue()) {
                    if (orderDetail.getPayAmount() == 0) {
                        tvAllPrice.setText(getString(R.string.integral, String.valueOf(orderDetail.getSaleJifen())));
                    } else {
                        tvAllPrice.setText(getString(R.string.rmb_integral, String.valueOf(orderDetail.getPayAmount()), orderDetail.getSaleJifen()));
                    }
                } else {
                    tvAllPrice.setText(getString(R.string.rmb, String.valueOf(orderDetail.getPayAmount())));
                }

                tvOrderTime.setText(orderDetail.getCreateTime());
                tvPayTime.setText(orderDetail.getPayTime());
                tvPayWay.setText(orderDetail.getPayWayStr());
                tvOrderNumber.setText(orderDetail.getOrderSn());

                if (orderDetail.getOrderGoodsList() != null) {
                    goodsList.clear();
                    goodsList.addAll(orderDetail.getOrderGoodsList());
                }
                adapter.notifyDataSetChanged();
            } else {
                showOrderNotFoundDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Cancel and confirm receipt toast, post ReflashEvent(4) and close; a pay check chains
     * straight into payByLancall and stays open; a pay result opens the result screen and closes;
     * an invoice reloads and stays open. Any other code falls through to finish.
     */
    @Override
    public void loadDataOKWithCode(int requestCode, ObjModeBean data) {

        if (requestCode == codeCancelOrder) {
            Toast.makeText(this, "订单已取消", Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new ReflashEvent(4));
        } else if (requestCode == codeConfirmReceive) {
            Toast.makeText(this, "已确定收货", Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new ReflashEvent(4));
        } else if (requestCode == codePayCheck) {
            presenter.payByLancall(codePayResult, orderNo);
            return;
        } else if (requestCode == codePayResult) {
            PayResultActivity.startInstance(this, orderNo, SaleType.INTEGRAL.getValue(), 0);
        } else if (requestCode == codeInvoice) {
            presenter.loadOrderDetail(orderNo, orderStatus);
            return;
        }
        finish();
        Util.changeViewOutAnim(this);
    }

    @Override
    public void loadDataFailureWithCode(int requestCode, String error) {
        // Failures only show the message; the screen stays open and no state changes.
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }


    @OnClick(value = {R.id.tv_comfirm, R.id.tv_cancel})
    void onViewClick(View view) {
        // Guards against taps when no status was passed, since every action depends on it.
        if (orderStatus == OrderStatus.ORDER_ALL.getValue()) {
            Toast.makeText(this, "订单信息获取失败", Toast.LENGTH_SHORT).show();
            return;
        }
        switch (view.getId()) {
            case R.id.tv_comfirm:
                onConfirmClick();
                break;
            case R.id.tv_cancel:
                showCancelDialog();
                break;
        }
    }


    /**
     * Acts only on the status from the intent: pay, confirm receipt or apply for an invoice;
     * WAIT_SEND does nothing.
     */
    private void onConfirmClick() {
        if (orderStatus == OrderStatus.WAIT_PAY.getValue()) {//确认支付
            if (orderDetail == null) {
                Toast.makeText(this, "订单信息获取失败", Toast.LENGTH_SHORT).show();
                return;
            }
            // 检测订单是否为 100%积分支付
            boolean isAllScore = true;
            // One non-points item is enough to clear the flag: a points item plus a money item
            // gives false and leads to the payment screen.
            for (GoodsBean bean : orderDetail.getOrderGoodsList()) {
                if (bean.getSaleType() != SaleType.INTEGRAL.getValue()) {
                    isAllScore = false;
                    break;
                }
            }

            // An all-points order with nothing to pay skips the payment screen; the presenter
            // reply under codePayCheck then triggers the payment call.
            if (isAllScore && orderDetail.getPayAmount() == 0) {//纯积分支付且不产生金额费用，无需支付界面
                presenter.getPayInfo(codePayCheck, orderNo, SaleType.INTEGRAL.getValue());
                return;
            }

            // For a points item at price 200 and quantity 2 payPoint becomes 400; for a money item
            // giving 5 points at quantity 3 totalIntegral becomes 15.
            int payPoint = 0;
            int totalIntegral = 0;
            List<ShoppingCartBean> list = TranslatePrePay.goodsBeanToShoppingCartBean(orderDetail);
            for (ShoppingCartBean bean : list) {
                if (bean.getSaleType() == SaleType.INTEGRAL.getValue()) {
                    payPoint += bean.getPrice() * bean.getBuyGoodsNumber();
                } else {
                    totalIntegral += bean.getGiveJifen() * bean.getBuyGoodsNumber();
                }
            }
            // 进入选择支付方式界面

            PayActivity.startInstance(this, orderDetail.getPayAmount(), payPoint, orderNo, totalIntegral);
            Util.changeViewInAnim(this);
            // Leaves this screen once the payment screen has been started.
            onBackPressed();
        } else if (orderStatus == OrderStatus.WAIT_SEND.getValue()) {//去发货
        } else if (orderStatus == OrderStatus.WAIT_RECEIVE.getValue()) {//确认收货
            // Only the dialog's confirm button sends confirmReceive; the reply under
            // codeConfirmReceive then closes the screen.
            DialogUtil.getInstance().showNormalDialog(this, null, "确定已经收到商品？",
                    "取消", "确定", null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (presenter != null) {
                                presenter.confirmReceive(codeConfirmReceive, orderId);
                            }
                        }
                    });
        } else if (orderStatus == OrderStatus.COMPLETE.getValue()) {//申请开票
            // The result comes back to onActivityResult under requestCodeInvoice.
            MyInvoiceActivity.startInstance(this, requestCodeInvoice, true);
        }
    }


    /**
     * Cancelling needs orderId, so before a load succeeds the call goes out with -1.
     */
    private void showCancelDialog() {
        DialogUtil.getInstance().showNormalDialog(this, null, "确定取消当前订单？",
                "取消", "确定", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (presenter != null) {
                            presenter.cancelOrder2(codeCancelOrder, orderId);
                        }
                    }
                });
    }

    /**
     ** 申请开票--->我的发票
     */
    private final int requestCodeInvoice = 1010;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Applies only with returned data holding an invoice_id other than -1; anything else is
        // ignored without a message.
        if (requestCode == requestCodeInvoice) {
            if (data == null) {
                return;
            }
            String invoiceName = data.getStringExtra("invoice_title");
            int invoieId = data.getIntExtra("invoice_id", -1);
            if (invoieId == -1) {
                return;
            }
            // On success, loadDataOKWithCode reloads the order under codeInvoice, so the invoice
            // status can hide the confirm button.
            presenter.applyTax2(codeInvoice, invoieId, orderNo);

        }
    }

    @Override
    protected void onDestroy() {
        // The MainEvent is posted before unregistering, and other subscribers receive it as this
        // screen closes.
        EventBus.getDefault().post(new MainEvent(1));
        EventBus.getDefault().unregister(this);
        // Detaching the presenter keeps late replies from reaching a destroyed view.
        if (presenter != null)
            presenter.detachView();

        super.onDestroy();
    }


    private void showOrderNotFoundDialog() {
        // The dialog's only button closes the screen, as there is no order to show.
        DialogUtil.getInstance().showOnlyDialog(this, "提示", "订单不存在", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
