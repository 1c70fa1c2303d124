/*
 * Pays for one order by WeChat Pay or Alipay. startInstance passes amount, points, order number
 * and reward points as extras; onCreate binds views, creates the PayPresenter and starts loading
 * points and then wallet data. The pay button requests a signed payment for the chosen way, the
 * signature goes to WxPayHelper or AliPayHelper, and a success from either, via EventBus or
 * callback, asks the presenter for the order status; the code-5 reply opens PayResultActivity.
 */
package com.belvavik.gs.shoppingcart;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.interheart.meiwy.R;
import com.belvavik.gs.bean.OrderResult;
import com.belvavik.gs.bean.PayBean;
import com.belvavik.gs.bean.SharesPoint;
import com.belvavik.gs.bean.WalletBean;
import com.belvavik.gs.bean.order.PayWay;
import com.belvavik.gs.bean.order.SaleType;
import com.belvavik.gs.presenter.PayPresenter;
import com.belvavik.gs.shoppingcart.adapter.PayWayAdapter;
import com.belvavik.gs.util.DialogUtil;
import com.belvavik.gs.util.MyLogUtil;
import com.belvavik.gs.util.TranSlucentActivity;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.belvavik.gs.util.event.PayResultEvent;
import com.belvavik.gs.util.event.WxPayEvent;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付界面
 */
public class PayActivity  extends TranSlucentActivity implements AliPayHelper.PayResultListener,IObjModeView{
    /**
     * Result codes compared with WxPayEvent and Alipay results; only success leads to an order
     * status query.
     */
    public static final int PAY_RESULT_CODE_SUCCESS = 0;
    public static final int PAY_RESULT_CODE_FAIL = -1;
    public static final int PAY_RESULT_CODE_CANCEL = -2;

    @BindView(R.id.common_title_text)
    TextView common_title_text;

    @BindView(R.id.tv_pay_amount)
    TextView tvPayAmount; //支付金额
    @BindView(R.id.rl_integral)
    RelativeLayout layoutIntegral;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_pay_integral)
    TextView tvPayIntegral;

    @BindView(R.id.rcy_view)
    SuperRecyclerView mRcyView; //支付方式列表
    private PayWayAdapter adapter;

    @BindView(R.id.btn_pay)
    Button btPay;

    private PayPresenter presenter;

    /**
     * payAmount comes from the intent and is not changed afterwards; selectedAmount is what the
     * screen displays.
     */
    private double payAmount = 0d;  //需要的支付金额
    private double selectedAmount = 0d;
    private int payIntegral = 0; //需要使用的积分
    private String orderNo;
    ArrayList<PayBean> payBeans = new ArrayList<>();

    private int giveIntegral;


    public static void startInstance(Context context, double paymentAmount, int useIntegral, String orderNo, int giveIntegral) {
        // Nothing starts without an order number or when both amount and points are zero; for
        // example 0.0 with 200 points still opens the screen, 0.0 with 0 points does not.
        if(TextUtils.isEmpty(orderNo) || (paymentAmount == 0 && useIntegral == 0)) return;
        context.startActivity(new Intent(context, PayActivity.class)
                .putExtra("payAmount",paymentAmount)
                .putExtra("payIntegral",useIntegral)
                .putExtra("giveIntegral",giveIntegral)
                .putExtra("orderNo",orderNo));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        // Binding must come before initViews and initData, which use the bound fields.
        ButterKnife.bind(this);
        presenter = new PayPresenter(this);
        initViews();
        initData();
    }

    private void initData() {
        // Registered here and unregistered in onDestroy, so WxPayEvent results reach this screen
        // only while it exists.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        payAmount = intent.getDoubleExtra("payAmount", 0);
        payIntegral = intent.getIntExtra("payIntegral", 0);
        giveIntegral = intent.getIntExtra("giveIntegral", 0);
        orderNo = intent.getStringExtra("orderNo");

        //添加支付方式
        PayBean bean = new PayBean(PayWay.WX_PAY);
        PayBean payBean_2 = new PayBean(PayWay.ALI_PAY);

        // The add order fixes the positions, WeChat Pay at index 0 and Alipay at 1, and the
        // adapter's selected index is used to read payBeans.
        payBeans.add(bean);
        payBeans.add(payBean_2);
        adapter = new PayWayAdapter(this,payBeans);
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, Object item, int position) {
                // A tap only moves the selection; payment starts from the pay button.
                adapter.setSelectedIndex(position);
            }
        });
        mRcyView.setAdapter(adapter);

        //设置价格
        refreshAmount(0);
        // Its result, handled as code 3, refreshes the amount and then asks for the wallet.
        presenter.loadSharesPoint(0,10);
    }

    /**
     * The shown amount is payAmount; the label is the 5-character prefix 付款金额 plus the rmb string,
     * and the span runs from index 5 to the end, so only the price is colored #FF732E.
     */
    private void refreshAmount(int usePoints){
        //支付价格
        selectedAmount = payAmount;
        String amount = "付款金额 " + getString(R.string.rmb, String.valueOf(selectedAmount));
        SpannableStringBuilder style = new SpannableStringBuilder(amount);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF732E")), "付款金额 ".length(), amount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPayAmount.setText(style);
        btPay.setText("支付(" + getString(R.string.rmb, String.valueOf(selectedAmount)) + ")");
    }

    private void initViews() {
        common_title_text.setText("支付");
        // Vertical scrolling is disabled and nested scrolling turned off so the pay-way list does
        // not scroll on its own.
        mRcyView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRcyView.setNestedScrollingEnabled(false);
        mRcyView.setHasFixedSize(true);
        mRcyView.setFocusable(false);
        // Pull-to-refresh and load-more are off since the list holds only the fixed pay ways.
        mRcyView.setRefreshEnabled(false);
        mRcyView.setLoadMoreEnabled(false);
    }

    @Override
    public void showData(ObjModeBean objModeBean) {
        // A showData result is treated as a completed payment: the selected way is logged, a
        // success toast shown, PayResultEvent(1) broadcast and the order status queried.
        int selectedIndex = adapter.getSelectedIndex();
        PayBean payBean = payBeans.get(selectedIndex);
        MyLogUtil.e(payBean.getPayWay().getPayName());
        Toast.makeText(this,"支付成功",Toast.LENGTH_LONG).show();
        EventBus.getDefault().post(new PayResultEvent(1));
        queryOrderStatus();
    }

    @OnClick(R.id.btn_pay)
    void onViewClick(View v){
        if(v.getId() == R.id.btn_pay){
            // The loading dialog opened here is dismissed in loadDataOKWithCode or
            // loadDataFailureWithCode.
            DialogUtil.getInstance().showDialog(this);
            int selectedIndex = adapter.getSelectedIndex();
            PayBean payBean = payBeans.get(selectedIndex);
            presenter.loadPayInfo(orderNo,payBean.getPayWay().getPayType());
        }
    }

    @Override
    public void loadDataOKWithCode(int code, ObjModeBean objModeBean) {
        DialogUtil.getInstance().dismissDialog();

        // Code 1 carries a WeChat signature and code 2 an Alipay signature; a missing result or
        // signature shows a server error toast instead of paying.
        if(code==1){
            OrderResult result = (OrderResult) objModeBean.getData();
            if(result!=null && result.getWxsign()!=null){
                new WxPayHelper(this).pay(result.getWxsign());
            }else{
                Util.showToast(this,"支付失败，服务器出错！");
            }
        }else if(code==2){
            OrderResult result = (OrderResult) objModeBean.getData();
            if(result!=null && !TextUtils.isEmpty(result.getAlisign())){
                new AliPayHelper(this,this).pay(result.getAlisign());
            }else{
                Util.showToast(this,"支付失败，服务器出错！");
            }
        }else if(code==3){
            // Code 3 is the points data, and handling it chains the wallet request.
            SharesPoint sharesPoint = (SharesPoint) objModeBean.getData();
            refreshAmount(sharesPoint.getTotalUserJiFen());
            presenter.loadWallet();
        }else if(code==4){
            WalletBean walletBean = (WalletBean) objModeBean.getData();
            if(walletBean!=null){
                double totalAmount = walletBean.getTotalAmount();
                double toPayAmount = selectedAmount;
            }
        }else if(code==5){
            // Code 5 is the order status reply: the result page opens with the order number,
            // normal sale type and reward points, and this screen closes.
            PayResultActivity.startInstance(this,orderNo, SaleType.NORMAL.getValue(), giveIntegral);
            onBackPressed();
        }

    }


    private void queryOrderStatus(){
        presenter.loadPayLancall(orderNo);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScanEvent(WxPayEvent event) {
        if(event.getResultCode()==PAY_RESULT_CODE_SUCCESS){
            queryOrderStatus();
        }else{
            Util.showToast(PayActivity.this,"支付失败");
        }
    }

    @Override
    public void loadDataFailureWithCode(int code, String error) {
        // Any failed request closes the loading dialog and shows the server's error text.
        DialogUtil.getInstance().dismissDialog();
        Util.showToast(this,error);
    }

    @Override
    public void onAliPayResult(int resultCode) {
        if(resultCode == PAY_RESULT_CODE_SUCCESS){
            queryOrderStatus();
        }else if(resultCode == PAY_RESULT_CODE_FAIL){
            Util.showToast(this,"支付失败");
        }else{
            Util.showToast(this,"支付取消");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        presenter.detachView();
    }


}
