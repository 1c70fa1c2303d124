/*
 * Shows the checkout screen for goods chosen in the cart, works out money, points and shipping
 * totals locally, and then either creates an order or goes straight to payment for an order that
 * already exists. startInstance packs the goods and an optional extras Bundle into an Intent.
 * onCreate reads them, runs statisticsPrice before initViews, and asks PrePayPresenter for
 * addresses, invoices and, when points goods are present, the user's points. Replies arrive in
 * loadDataOKWithCode keyed by request id and fill addressId, invoiceId and userJifen, which the
 * confirm button then checks.
 */
package com.belvavik.gs.shoppingcart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.interheart.meiwy.R;
import com.belvavik.gs.presenter.PrePayPresenter;
import com.belvavik.gs.bean.AddressBean;
import com.belvavik.gs.bean.IntegralBean;
import com.belvavik.gs.bean.InvoiceBean;
import com.belvavik.gs.bean.RequestCreateOrderBean;
import com.belvavik.gs.bean.ResponseCreateOrderBean;
import com.belvavik.gs.bean.ShoppingCartBean;
import com.belvavik.gs.bean.order.SaleType;
import com.belvavik.gs.shoppingcart.adapter.PrePayAdapter;
import com.belvavik.gs.user.AddressListActivity;
import com.belvavik.gs.user.MyInvoiceActivity;
import com.belvavik.gs.util.DialogUtil;
import com.belvavik.gs.util.TranSlucentActivity;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 预支付
 */
public class PrePayActivity extends TranSlucentActivity implements IObjModeView {
    public static final String SALE_TYPE = "sale_type";
    /**
     * Request codes for the address and invoice pickers; onActivityResult branches on these
     * values.
     */
    private static final int ADDRESS_REQUEST_CODE = 1;
    private static final int INVOICE_REQUEST_CODE = 2;
    /**
     * startInstance passes this same value as its request code, so callers can match this screen's
     * result against it.
     */
    public static final int INTENT_REQUEST_CODE = 101;

    @BindView(R.id.common_title_text)
    TextView common_title_text;
    @BindView(R.id.tv_add_address)
    TextView mTvAddAddress;
    @BindView(R.id.rl_address_info)
    RelativeLayout rl_address_info;
    @BindView(R.id.tv_user_info)
    TextView mTvUserInfo;
    @BindView(R.id.tv_user_address)
    TextView mTvUserAddress;
    @BindView(R.id.tv_all_money)
    TextView tv_all_money;
    @BindView(R.id.tv_bottom_price)
    TextView tv_bottom_price;
    @BindView(R.id.tv_all_goods_money)
    TextView tv_all_goods_money;
    @BindView(R.id.rcy_view)
    SuperRecyclerView mRcyView;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.tv_all_postage)
    TextView tv_all_postage;
    @BindView(R.id.btn_confirm)
    Button btConfirm;
    @BindView(R.id.tv_ticket)
    TextView tvTicket;
    @BindView(R.id.sw_ticket)
    SwitchCompat swTicket;

    /**
     * -1 means no address is chosen; confirm refuses to continue while it stays -1.
     */
    private int addressId = -1;// 收货地址id
    /**
     * -1 means no invoice, and createOrder then leaves invoiceId out.
     */
    private int invoiceId = -1;// 发票id
    private List<ShoppingCartBean> goodsList = new ArrayList<>();
    private PrePayAdapter goodsAdapter;

    /**
     * Filled by statisticsPrice from points goods and later replaced by the server's figure once
     * an order is created.
     */
    private int integralTotal = 0;// 购买积分商品积分合计
    private double payAmount;// 实付款
    /**
     * Stays 0 unless the points request answers; with no points goods integralTotal is also 0, so
     * the 0 >= 0 check on confirm still passes.
     */
    private int userJifen;// 用户总积分
    private int totalGiveJifen;// 支付完成后赠送积分
    private int saleType = SaleType.NORMAL.getValue();// 商品类型
    private int groupId = -1;// 团购id
    /**
     * Null when no extras were passed and empty when the key is absent; TextUtils.isEmpty treats
     * both as no existing order.
     */
    private String orderNo;// 订单号（已创建的订单直接去支付）
    private double roadFee = 0;//运费
    private PrePayPresenter orderPresenter;
    /**
     * More extras keys; when a key is missing, onCreate falls back to an empty order number, group
     * id -1 and zero shipping.
     */
    public static final String ORDER_NO = "orderNo";
    public static final String PAY_ROADFEE = "roadFee";
    public static final String group_id = "group_id";

    public static void startInstance(Activity activity, ArrayList<ShoppingCartBean> goods, Bundle extras) {
        Intent intent = new Intent(activity, PrePayActivity.class);
        intent.putExtra("chooseGoods", goods);
        if (extras != null)
            intent.putExtra("extras", extras);
        activity.startActivityForResult(intent, 101);
        Util.changeViewInAnim(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_pay);
        ButterKnife.bind(this);

        // With no goods there is nothing to settle, so the screen closes before any view is filled
        // or any request is sent.
        ArrayList<ShoppingCartBean> goods = getIntent().getParcelableArrayListExtra("chooseGoods");
        if (goods == null || goods.size() == 0) {
            finish();// 没有选中的商品
            return;
        }

        Bundle extras = getIntent().getBundleExtra("extras");
        if (extras != null) {
            orderNo = extras.getString(ORDER_NO, "");
            saleType = extras.getInt(SALE_TYPE, SaleType.NORMAL.getValue());
            groupId = extras.getInt(group_id, -1);
            roadFee = extras.getDouble(PAY_ROADFEE, 0);
        }

        goodsList.addAll(goods);

        // Prices are worked out before the presenter calls, because integralTotal decides whether
        // the user's points are fetched.
        statisticsPrice();
        initViews();

        orderPresenter = new PrePayPresenter(this);
        orderPresenter.loadAddressList();
        orderPresenter.loadInvoiceList(0, 50);
        if (integralTotal != 0)
            orderPresenter.loadIntegralList(0, 1);
    }

    private void initViews() {
        common_title_text.setText("结算");

        // The goods list sits inside the page's own scroll, so its vertical scrolling, nested
        // scrolling, refresh and load-more are all turned off.
        mRcyView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }// 禁止滑动
        });
        mRcyView.setNestedScrollingEnabled(false);// 关闭嵌套滑动
        mRcyView.setHasFixedSize(true);
        mRcyView.setFocusable(false);
        mRcyView.setRefreshEnabled(false);
        mRcyView.setLoadMoreEnabled(false);
        goodsAdapter = new PrePayAdapter(this, goodsList);
        mRcyView.setAdapter(goodsAdapter);

        // The invoice title row starts out matching the switch; onViewClick keeps the two in step
        // afterwards.
        tvTicket.setVisibility(swTicket.isChecked() ? View.VISIBLE : View.GONE);
    }

    /**
     * 计算价格
     */
    public void statisticsPrice() {
        // Money goods add to allMoney and to the points given away; points goods add to
        // integralTotal instead. Shipping starts from the roadFee extra and adds each item's fee
        // times its quantity, unless the item is free-shipping and meets either threshold.
        // Example: price 30 and quantity 2 against a free amount of 50 give 60 >= 50, so no fee is
        // added; with an amount of 100 and a count of 3, neither threshold is met and a fee of 5
        // adds 10.
        double allMoney = 0;
        double send = roadFee;
        for (int i = 0; i < goodsList.size(); i++) {
            ShoppingCartBean shopGoods = goodsList.get(i);
            if (shopGoods.getSaleType() == SaleType.INTEGRAL.getValue()) {
                integralTotal += (shopGoods.getPrice() * shopGoods.getBuyGoodsNumber());
            } else {
                allMoney += (shopGoods.getPrice() * shopGoods.getBuyGoodsNumber());
                totalGiveJifen += (shopGoods.getGiveJifen() * shopGoods.getBuyGoodsNumber());
            }
            if (shopGoods.getIsFreeSend() == 1) {// 1.包邮（达到某一金额或达到某一件数包邮）
                double shopMoney = shopGoods.getPrice() * shopGoods.getBuyGoodsNumber();
                if (shopMoney >= shopGoods.getFreeSendAmount() || shopGoods.getBuyGoodsNumber() >= shopGoods.getFreeSendCount())
                    continue;// 达到某一金额或达到某一件数免邮，不计算此商品运费
            }
            send += (shopGoods.getRoadFee() * shopGoods.getBuyGoodsNumber());
        }
        // Shipping counts toward the money paid, even on points goods.
        payAmount = allMoney + send;

        String moneyIntegral = "";
        // A pure points order shows only points for the goods, and its total adds money only when
        // shipping is owed. Example: 200 points and shipping 10.0 fill rmb_integral with "10.0"
        // and 200.
        if (saleType == SaleType.INTEGRAL.getValue()) {// 纯积分商品
            moneyIntegral = String.valueOf(getString(R.string.integral, String.valueOf(integralTotal)));
            tv_all_goods_money.setText(moneyIntegral);
            if (send != 0) {// 不为0，说明需要支付运费，否则为包邮
                moneyIntegral = getString(R.string.rmb_integral, String.valueOf(send), integralTotal);
            }
        } else {
            // Mixed carts show money and points together and drop the money part wherever it is
            // zero.
            if (integralTotal != 0) {// 同时存在商品+积分
                if (allMoney == 0) {
                    tv_all_goods_money.setText(getString(R.string.integral, String.valueOf(integralTotal)));
                } else {
                    tv_all_goods_money.setText(getString(R.string.rmb_integral, String.valueOf(allMoney), integralTotal));
                }
                if (payAmount == 0) {
                    moneyIntegral = String.valueOf(getString(R.string.integral, String.valueOf(integralTotal)));
                } else {
                    moneyIntegral = getString(R.string.rmb_integral, String.valueOf(payAmount), integralTotal);
                }
            } else {
                tv_all_goods_money.setText(getString(R.string.rmb, String.valueOf(allMoney)));
                moneyIntegral = getString(R.string.rmb, String.valueOf(payAmount));
            }
        }
        tv_all_money.setText(moneyIntegral);// 合计
        tv_bottom_price.setText("合计 " + moneyIntegral);// 合计

        // Zero shipping is shown as free shipping rather than as a zero amount.
        if (send == 0) {
            tv_all_postage.setText("包邮");
        } else {
            tv_all_postage.setText(getString(R.string.rmb, String.valueOf(send)));
        }
    }

    @Override
    public void loadDataOKWithCode(int reqId, ObjModeBean bean) {
        DialogUtil.getInstance().dismissDialog();
        // The view binder's unbind nulls this field, so it is checked before the refresh and
        // load-more indicators are stopped.
        if (mRcyView !=null){
            mRcyView.completeRefresh();
            mRcyView.completeLoadMore();
        }

        // Takes the first address marked default. If none is marked, addressId keeps its old
        // value, so the add-address prompt shows when nothing was chosen before.
        if (reqId == 1) {// 地址列表
            List<AddressBean> addrList = (List<AddressBean>) bean.getData();
            if (addrList != null && addrList.size() > 0) {
                for (int i = 0; i < addrList.size(); i++) {
                    AddressBean address = addrList.get(i);
                    if (address.getIsDefault() == 1) {
                        showAddress(address);// 选中默认地址
                        break;
                    }
                }
            }
            if (addressId == -1) {
                rl_address_info.setVisibility(View.GONE);
                mTvAddAddress.setVisibility(View.VISIBLE);
            } else {
                mTvAddAddress.setVisibility(View.GONE);
                rl_address_info.setVisibility(View.VISIBLE);
            }
        } else if (reqId == 2) {// 发票列表
            // An empty list leaves the invoice unset; otherwise the first default invoice supplies
            // the id and title, and the switch later decides whether it is sent.
            List<InvoiceBean> ticketList = (List<InvoiceBean>) bean.getData();
            if (ticketList == null || ticketList.isEmpty())
                return;
            for (InvoiceBean invoice : ticketList) {
                if (invoice.getDefaultX() == 1) {
                    invoiceId = invoice.getId();
                    tvTicket.setText(invoice.getTitle());
                    break;
                }
            }
        } else if (reqId == 3) {// 创建订单
            ResponseCreateOrderBean result = (ResponseCreateOrderBean) bean.getData();
            if (result == null) {// 服务器未返回数据，则提示
                Util.showToast(this, "创建订单异常");
                return;
            }
            // The server's amount and points replace the locally computed ones, so the payment or
            // result screen receives them.
            payAmount = result.getOrderAmount();
            integralTotal = (int) result.getJifen();
            // A points order that costs no money skips payment and goes straight to the result
            // screen.
            if (saleType == SaleType.INTEGRAL.getValue() && payAmount == 0) {
                PayResultActivity.startInstance(this, result.getOrderId(), SaleType.INTEGRAL.getValue(), 0);
                setResult(RESULT_OK);
                onBackPressed();
            } else {
                payOrder(result.getOrderId());
            }
        } else if (reqId == 4) {// 用户积分
            IntegralBean data = (IntegralBean) bean.getData();
            if (data != null) {
                userJifen = (int) data.getJifen();
            }
        }
    }

    @Override
    public void showData(ObjModeBean bean) {
    }

    private void showAddress(AddressBean address) {
        mTvUserInfo.setText(address.getName() + "  " + address.getMobile());
        mTvUserAddress.setText(address.getProvince() + address.getCity() + address.getRegion() + address.getAddress());
        addressId = address.getId();
    }

    @Override
    public void loadDataFailureWithCode(int reqId, String result) {
        // A failure also closes the progress dialog that createOrder showed and displays the
        // returned message.
        DialogUtil.getInstance().dismissDialog();
        Util.showToast(this, result);
    }

    @OnClick({R.id.tv_add_address, R.id.rl_address_info, R.id.btn_confirm, R.id.tv_ticket, R.id.sw_ticket})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // Without an address, neither payment nor order creation may start.
                if (addressId == -1) {
                    Util.showToast(this, "请选择收货地址");
                    return;
                }
                // An order passed in by number is paid as it is, with no points check and no new
                // order.
                if (!TextUtils.isEmpty(orderNo)) {// 已创建订单
                    payOrder(orderNo);
                } else {// 未创建过订单
                    // Example: with 300 points owned and 200 needed the order is created; with 150
                    // owned the shortage message shows.
                    if (userJifen >= integralTotal) {// 总积分足够支付所需积分
                        createOrder();
                    } else {
                        Util.showToast(this, "您的积分不足支付");
                    }
                }
                break;
            case R.id.tv_add_address:
            case R.id.rl_address_info:
                // The address picker opens only when no order number was given, so an existing
                // order's address is not changed here.
                if (TextUtils.isEmpty(orderNo)) {
                    AddressListActivity.startInstance(this, addressId, true, ADDRESS_REQUEST_CODE);
                    Util.changeViewInAnim(this);
                }
                break;
            case R.id.sw_ticket:
                // The switch has already toggled by the time the click reaches this handler, so
                // its new state is read.
                tvTicket.setVisibility(swTicket.isChecked() ? View.VISIBLE : View.GONE);
                break;
            case R.id.tv_ticket:
                MyInvoiceActivity.startInstance(this, INVOICE_REQUEST_CODE, true);
                break;
        }
    }

    /**
     * Sends the current amount, points and give-away points to the payment screen, then sets this
     * screen's result to OK and closes it.
     */
    private void payOrder(String orderNo) {
        PayActivity.startInstance(this, payAmount, integralTotal, orderNo, totalGiveJifen);
        Util.changeViewInAnim(this);
        setResult(RESULT_OK);
        onBackPressed();
    }

    /**
     * 创建订单
     */
    public void createOrder() {
        String remark = et_remark.getText().toString().trim();

        HashMap<String, Object> param = new HashMap<>();
        param.put("addressId", addressId);
        // An invoice id is only sent when one was chosen or found as the default, and the invoice
        // switch is on.
        if (invoiceId != -1 && swTicket.isChecked()) {
            param.put("invoiceId", invoiceId);
        }
        param.put("orderType", saleType);// 订单类型
        // The note is always sent with two trailing spaces, even when it is empty.
        param.put("note", remark + "  ");// 备注
        List<RequestCreateOrderBean> goodsObjList = new ArrayList<>();
        for (int i = 0; i < goodsList.size(); i++) {
            ShoppingCartBean goodsBean = goodsList.get(i);
            RequestCreateOrderBean goodsObj = new RequestCreateOrderBean();
            // Each goods row goes out as its attribute id in string form with its quantity; a
            // group id is attached to every row only when one came in the extras.
            goodsObj.setGpId(goodsBean.getAttrId() + "");
            if (groupId != -1)
                goodsObj.setGroupId(String.valueOf(groupId));
            goodsObj.setCount(goodsBean.getBuyGoodsNumber());
            goodsObjList.add(goodsObj);
        }
        param.put("goods", goodsObjList);
        // The dialog stays up until one of the two presenter callbacks dismisses it.
        DialogUtil.getInstance().showDialog(this);
        orderPresenter.createOrder2(param);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ADDRESS_REQUEST_CODE) {// 选择收货地址
            if (data != null) {
                // A returned address replaces the one shown and its id; the visibility switch that
                // follows is the same one that loadDataOKWithCode uses.
                showAddress((AddressBean) data.getSerializableExtra("address"));
                if (addressId == -1) {
                    rl_address_info.setVisibility(View.GONE);
                    mTvAddAddress.setVisibility(View.VISIBLE);
                } else {
                    mTvAddAddress.setVisibility(View.GONE);
                    rl_address_info.setVisibility(View.VISIBLE);
                }
            }
        } else if (requestCode == INVOICE_REQUEST_CODE) {// 选择发票抬头
            // With no data, the invoice stays as it was.
            if (data == null)
                return;
            String title = data.getStringExtra("invoice_title");
            int id = data.getIntExtra("invoice_id", -1);
            // The id is taken only together with a non-empty title; if the id extra is missing it
            // becomes -1, and createOrder then sends no invoice.
            if (!TextUtils.isEmpty(title)) {
                invoiceId = id;
                tvTicket.setText(title);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
