/*
 * Drives the order detail screen: loading one order, confirming receipt, cancelling, fetching pay
 * info, paying, and applying for an invoice on a sub-order. Each action builds a parameter map and
 * wraps it in a Request with the bound OrderDetailActivity. It then enqueues a Retrofit call and,
 * in the callbacks, forwards the body or message to the activity if it is still bound. Most
 * actions take a caller-chosen code that is echoed back on both success and failure, so one
 * activity handler can tell which action replied. The signed-in user is captured at bind time.
 */
package com.belvavik.gs.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.belvavik.gs.bean.SignInfo;
import com.belvavik.gs.bean.order.OrderDetailBean;
import com.belvavik.gs.bean.order.OrderStatus;
import com.belvavik.gs.user.LoginActivity;
import com.belvavik.gs.user.OrderDetailActivity;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.api.ApiAdapter;
import com.belvavik.gs.util.api.ApiManager;
import com.belvavik.gs.util.api.MyCallBack;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.belvavik.gs.util.bean.Request;
import com.belvavik.gs.util.presenter.IPresenter;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class OrderDetailPresenter implements IPresenter {

    private OrderDetailActivity activity;
    private Call<ObjModeBean<OrderDetailBean>> detailCall;
    private Call<ObjModeBean> confirmCall;
    private Call<ObjModeBean> cancelCall;
    private Call<ObjModeBean<Object>> payInfoCall; //结算请求
    private Call<ObjModeBean<Object>> payCall; //结算请求
    /**
     * Snapshot of the current user taken in bindView and not refreshed afterwards, so a login that
     * happens after binding is seen only after the view is bound again.
     */
    private SignInfo user;

    @Override
    public void attachView(Object view) {
        bindView((IObjModeView)view);
    }

    public OrderDetailPresenter(IObjModeView activity){
        bindView(activity);
    }

    /**
     * Besides casting the view to OrderDetailActivity, every bind re-reads the current user from
     * Util.
     */
    public void bindView(IObjModeView activity) {
        this.activity = (OrderDetailActivity) activity;
        user = Util.getCurrentUser();
    }

    @Override
    public void detachView() {
        if(detailCall != null){
            detailCall.cancel();
        }
        if(confirmCall != null){
            confirmCall.cancel();
        }
        if(cancelCall != null){
            cancelCall.cancel();
        }
        if(payInfoCall != null){
            payInfoCall.cancel();
        }
        if(payCall != null){
            payCall.cancel();
        }
        // The activity is cleared after the cancellations, so a callback that still arrives finds
        // null and does nothing.
        this.activity = null;
    }


    /**
     * The status picks the endpoint: an order whose status equals OrderStatus.WAIT_PAY's value
     * goes through queryOrderDetailByWaitPay, and any other status goes through queryOrderDetail.
     * Both deliver an OrderDetailBean to showData.
     */
    public void loadOrderDetail(String id,int status){
        // With no signed-in user and a bound activity, the login screen is opened and nothing is
        // requested.
        if(user == null && activity != null){
            LoginActivity.startActivity(activity);
            return;
        }
        // A null or empty id ends the call silently, with no callback to the view.
        if(TextUtils.isEmpty(id))return;
        Map<String,String> params = new HashMap<>();
        params.put("memId",String.valueOf(user.getUid()));
        params.put("orderId",id);

        Request<Map<String,String>> request = new Request(activity,"6A9E0B6E07863E13B54E56794DB2C3F", params);
        if(status == OrderStatus.WAIT_PAY.getValue()){
            detailCall = ApiAdapter.create(ApiManager.class).queryOrderDetailByWaitPay(request);
        } else {
            detailCall = ApiAdapter.create(ApiManager.class).queryOrderDetail(request);
        }
        detailCall.enqueue(new MyCallBack<ObjModeBean<OrderDetailBean>>() {
            @Override
            public void onSuc(Response<ObjModeBean<OrderDetailBean>> data) {
                if(activity != null){
                    activity.showData(data.body());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if(activity != null){
                    activity.loadDataFailureWithCode(code,msg);
                }
            }
        });
    }

    /**订单确认收货*/
    public void confirmReceive(int code,int orderId){
        // The caller's code is returned to the activity in both callbacks. In onFail the server's
        // errorCode is ignored in favour of it, so failures are routed by action rather than by
        // cause.
        if(user == null && activity != null){
            LoginActivity.startActivity(activity);
            return;
        }
        // An orderId of -1 counts as a missing order: a short toast is shown and no request is
        // sent.
        if(orderId==-1){
            Toast.makeText(activity, "订单异常", Toast.LENGTH_SHORT).show();
            return;
        }
        // Both ids are sent as strings: memId from the user's uid and orderId from the int
        // argument.
        Map<String,String> params = new HashMap<>();
        params.put("memId",String.valueOf(user.getUid()));
        params.put("orderId",String.valueOf(orderId));
        Request<Map<String,String>> request = new Request(activity,"6A9E0B6E07863E13B54E56794DB2C3F", params);
        confirmCall = ApiAdapter.create(ApiManager.class).confirmOrderRecive(request);
        confirmCall.enqueue(new MyCallBack<ObjModeBean>() {
            @Override
            public void onSuc(Response<ObjModeBean> data) {
                if(activity != null){
                    activity.loadDataOKWithCode(code,data.body());
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                if(activity != null){
                    activity.loadDataFailureWithCode(code,msg);
                }
            }
        });
    }


    /**订单取消*/
    public void cancelOrder2(int code,int orderId){
        // Follows the same pattern as confirmReceive, with the same login and -1 guards and the
        // same memId and orderId parameters. It calls cancelOrder instead and stores the call in
        // cancelCall.
        if(user == null && activity != null){
            LoginActivity.startActivity(activity);
            return;
        }
        if(orderId==-1){
            Toast.makeText(activity, "订单异常", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String,String> params = new HashMap<>();
        params.put("memId",String.valueOf(user.getUid()));
        params.put("orderId",String.valueOf(orderId));
        Request<Map<String,String>> request = new Request(activity,"6A9E0B6E07863E13B54E56794DB2C3F", params);
        cancelCall = ApiAdapter.create(ApiManager.class).cancelOrder(request);
        cancelCall.enqueue(new MyCallBack<ObjModeBean>() {
            @Override
            public void onSuc(Response<ObjModeBean> data) {
                if(activity != null){
                    activity.loadDataOKWithCode(code,data.body());
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                if(activity != null){
                    activity.loadDataFailureWithCode(code,msg);
                }
            }
        });
    }

    /**
     * This method has no login check. The request carries only orderId and the integer payway,
     * goes to getPayInfoByIntegral, and the reply reaches the activity under the caller's code.
     */
    public void getPayInfo(int code,String orderId,int payType){
        HashMap<String,Object> params = new HashMap<>();
        params.put("orderId",orderId);
        params.put("payway",payType);
        Request<HashMap<String,Object>> request = new Request(activity,"6A9E0B6E07863E13B54E56794DB2C3F",params);
        payInfoCall = ApiAdapter.create(ApiManager.class).getPayInfoByIntegral(request);
        payInfoCall.enqueue(new MyCallBack<ObjModeBean<Object>>() {
            @Override
            public void onSuc(Response<ObjModeBean<Object>> data) {
                if(activity != null){
                    activity.loadDataOKWithCode(code,data.body());
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                if(activity != null){
                    activity.loadDataFailureWithCode(code,msg);
                }
            }
        });
    }

    /**
     * Sends only the orderId to payLancall. The pending call is kept in payCall so detachView can
     * cancel it.
     */
    public void payByLancall(int code,String orderId){
        HashMap<String,Object> params = new HashMap<>();
        params.put("orderId",orderId);
        Request<HashMap<String,Object>> request = new Request(activity,"6A9E0B6E07863E13B54E56794DB2C3F",params);
        payCall = ApiAdapter.create(ApiManager.class).payLancall(request);
        payCall.enqueue(new MyCallBack<ObjModeBean<Object>>() {
            @Override
            public void onSuc(Response<ObjModeBean<Object>> data) {
                if(activity != null){
                    activity.loadDataOKWithCode(code,data.body());
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                if(activity != null){
                    activity.loadDataFailureWithCode(code,msg);
                }
            }
        });
    }

    /**
     * Sends invoiceId together with the sub-order number under the key subOrderId. The call is
     * stored in payCall and replaces any pay request held there, so detachView cancels whichever
     * of the two was started last.
     */
    public void applyTax2(int code,int invoiceId,String subOrderNo){
        HashMap<String,Object> params = new HashMap<>();
        params.put("invoiceId",invoiceId);
        params.put("subOrderId",subOrderNo);
        Request<HashMap<String,Object>> request = new Request(activity,"6A9E0B6E07863E13B54E56794DB2C3F",params);
        payCall = ApiAdapter.create(ApiManager.class).applyTax(request);
        payCall.enqueue(new MyCallBack<ObjModeBean<Object>>() {
            @Override
            public void onSuc(Response<ObjModeBean<Object>> data) {
                if(activity != null){
                    activity.loadDataOKWithCode(code,data.body());
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                if(activity != null){
                    activity.loadDataFailureWithCode(code,msg);
                }
            }
        });
    }

}
