/*
 * Backs an OrderFragment's order list: paging through orders by status, confirming receipt, and
 * cancelling an order. Each method checks for a user captured at bind time, builds a string
 * parameter map and enqueues a Retrofit call built with the fragment's host activity or context.
 * The response body or failure message then goes back to the fragment if it is still bound. A
 * successful confirm or cancel also posts ReflashEvent(4) on the default EventBus for other
 * subscribers. detachView cancels the three stored calls and clears the fragment.
 */
package com.belvavik.gs.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.belvavik.gs.bean.SignInfo;
import com.belvavik.gs.bean.WrapList;
import com.belvavik.gs.bean.order.OrderBean;
import com.belvavik.gs.user.LoginActivity;
import com.belvavik.gs.user.OrderFragment;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.api.ApiAdapter;
import com.belvavik.gs.util.api.ApiManager;
import com.belvavik.gs.util.api.MyCallBack;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.belvavik.gs.util.bean.Request;
import com.belvavik.gs.util.event.ReflashEvent;
import com.belvavik.gs.util.presenter.IPresenter;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class OrderListPresenter implements IPresenter{

    private OrderFragment fragment;
    private Call<ObjModeBean<WrapList<OrderBean>>> listCall;
    private Call<ObjModeBean> confirmCall;
    private Call<ObjModeBean> cancelCall;
    private SignInfo user;

    @Override
    public void attachView(Object view) {
        bindView((IObjModeView)view);
    }

    public OrderListPresenter(IObjModeView fragment){
        bindView(fragment);
    }

    /**
     * The view is cast to OrderFragment, and the current user is read here once per bind.
     */
    public void bindView(IObjModeView fragment) {
        this.fragment = (OrderFragment) fragment;
        user = Util.getCurrentUser();
    }

    @Override
    public void detachView() {
        if(listCall != null){
            listCall.cancel();
        }
        if(confirmCall != null){
            confirmCall.cancel();
        }
        if(cancelCall != null){
            cancelCall.cancel();
        }
        this.fragment = null;
    }


    /**
     * All four values are sent as strings. For example, page 1, size 10 and status 2 send pi "1",
     * ps "10" and status "2". The WrapList of orders goes to showData.
     */
    public void loadOrderList(int pageIndex,int pagerSize,int status){
        // The login screen is started from the fragment's host activity, and the request is
        // skipped.
        if(user == null && fragment != null ){
            LoginActivity.startActivity(fragment.getActivity());
            return;
        }
        Map<String,String> params = new HashMap<>();
        params.put("memId",String.valueOf(user.getUid()));
        params.put("pi",String.valueOf(pageIndex));
        params.put("ps",String.valueOf(pagerSize));
        params.put("status",String.valueOf(status));
        Request<Map<String,String>> request = new Request(fragment.getActivity(),"6A9E0B6E07863E13B54E56794DB2C3F", params);
        listCall = ApiAdapter.create(ApiManager.class).queryOrderList(request);
        listCall.enqueue(new MyCallBack<ObjModeBean<WrapList<OrderBean>>>() {
            @Override
            public void onSuc(Response<ObjModeBean<WrapList<OrderBean>>> data) {
                if(fragment != null){
                    fragment.showData(data.body());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if(fragment != null){
                    fragment.loadDataFailureWithCode(code,msg);
                }
            }
        });
    }


    /**
     * Only orderId is sent, with no memId. Success is reported with the fixed code 1.
     */
    public void confirmReceive(String orderId){
        if(user == null && fragment != null){
            LoginActivity.startActivity(fragment.getActivity());
            return;
        }
        Map<String,String> params = new HashMap<>();
        // String.valueOf leaves a non-null orderId unchanged but turns null into the text "null".
        params.put("orderId",String.valueOf(orderId));
        Request<Map<String,String>> request = new Request(fragment.getActivity(),"6A9E0B6E07863E13B54E56794DB2C3F", params);
        confirmCall = ApiAdapter.create(ApiManager.class).confirmOrderRecive(request);
        confirmCall.enqueue(new MyCallBack<ObjModeBean>() {
            @Override
            public void onSuc(Response<ObjModeBean> data) {
                // The refresh event is posted before the fragment check, so it goes out even after
                // the fragment has been detached.
                EventBus.getDefault().post(new ReflashEvent(4));
                if(fragment != null){
                    fragment.loadDataOKWithCode(1,data.body());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if(fragment != null){
                    fragment.loadDataFailureWithCode(code,msg);
                }
            }
        });
    }

    /**订单取消*/
    public void cancelOrder3(int code, String orderId){
        // This method uses getContext where the other methods use getActivity. The caller's code
        // is echoed on both success and failure, and the server's errorCode is ignored.
        if(user == null && fragment != null){
            LoginActivity.startActivity(fragment.getContext());
            return;
        }
        // A null or empty orderId shows a toast and sends nothing.
        if(TextUtils.isEmpty(orderId)){
            Toast.makeText(fragment.getContext(), "订单异常", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String,String> params = new HashMap<>();
        params.put("orderId",orderId);
        Request<Map<String,String>> request = new Request(fragment.getContext(),"6A9E0B6E07863E13B54E56794DB2C3F", params);
        cancelCall = ApiAdapter.create(ApiManager.class).cancelOrder(request);
        cancelCall.enqueue(new MyCallBack<ObjModeBean>() {
            @Override
            public void onSuc(Response<ObjModeBean> data) {
                // As with confirmReceive, the refresh event fires on every success whether or not
                // a fragment is still bound.
                EventBus.getDefault().post(new ReflashEvent(4));
                if(fragment != null){
                    fragment.loadDataOKWithCode(code,data.body());
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                if(fragment != null){
                    fragment.loadDataFailureWithCode(code,msg);
                }
            }
        });
    }
}
