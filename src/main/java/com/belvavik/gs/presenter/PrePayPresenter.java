/*
 * Supplies the checkout screen, a PrePayActivity, with the user's addresses, invoices and integral
 * records, and submits the order. Each method returns silently when no user was signed in at bind
 * time. Otherwise it enqueues a request and reports the body with a fixed code: 1 for addresses, 2
 * for invoices, 3 for the created order and 4 for the integral list. Failures pass the server's
 * code and message through. detachView cancels the stored address, invoice and order calls, then
 * clears the activity.
 */
package com.belvavik.gs.presenter;

import com.belvavik.gs.bean.AddressBean;
import com.belvavik.gs.bean.IntegralBean;
import com.belvavik.gs.bean.InvoiceBean;
import com.belvavik.gs.bean.ResponseCreateOrderBean;
import com.belvavik.gs.bean.SignInfo;
import com.belvavik.gs.shoppingcart.PrePayActivity;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.api.ApiAdapter;
import com.belvavik.gs.util.api.ApiManager;
import com.belvavik.gs.util.api.MyCallBack;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.belvavik.gs.util.bean.Request;
import com.belvavik.gs.util.presenter.IPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class PrePayPresenter implements IPresenter{

    private PrePayActivity activity;
    private Call<ObjModeBean<List<AddressBean>>> addressCall;
    private Call<ObjModeBean<List<InvoiceBean>>> invoiceCall;
    private Call<ObjModeBean<ResponseCreateOrderBean>> orderCall;
    private Call<ObjModeBean<IntegralBean>> integralCall;
    private SignInfo user;

    @Override
    public void attachView(Object view) {
        bindView((IObjModeView)view);
    }

    public PrePayPresenter(IObjModeView activity){
        bindView(activity);
    }

    /**
     * The view is cast to PrePayActivity, and the user is captured once per bind.
     */
    public void bindView(IObjModeView activity) {
        this.activity = (PrePayActivity) activity;
        user = Util.getCurrentUser();
    }

    @Override
    public void detachView() {
        if(addressCall != null){
            addressCall.cancel();
        }
        if(invoiceCall != null){
            invoiceCall.cancel();
        }
        if(orderCall != null){
            orderCall.cancel();
        }
        activity = null;
    }

    /**
     * Only memId is sent, and because the map holds Objects the uid goes in as its own value
     * rather than as a string.
     */
    public void loadAddressList(){
        if(user == null){
            return;
        }
        Map<String,Object> params = new HashMap<>();
        params.put("memId",user.getUid());
        Request<Map<String,Object>> request = new Request<>(activity, "6A9E0B6E07863E13B54E56794DB2C3F",params);
        addressCall = ApiAdapter.create(ApiManager.class).addresslist(request);
        addressCall.enqueue(new MyCallBack<ObjModeBean<List<AddressBean>>>() {
            @Override
            public void onSuc(Response<ObjModeBean<List<AddressBean>>> data) {
                if(activity != null){
                    activity.loadDataOKWithCode(1,data.body());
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

    /**
     * Here the member key is memberId and every value is a string; for example, page 1 of 20 sends
     * pi "1" and ps "20".
     */
    public void loadInvoiceList(int pageIndex,int pagerSize){
        if(user == null){
            return;
        }
        Map<String,String> params = new HashMap<>();
        params.put("memberId", String.valueOf(user.getUid()));
        params.put("pi",String.valueOf(pageIndex));
        params.put("ps",String.valueOf(pagerSize));
        Request<Map<String,String>> request  = new Request<>(activity, "6A9E0B6E07863E13B54E56794DB2C3F",params);
        invoiceCall = ApiAdapter.create(ApiManager.class).getInvoiceList(request);
        invoiceCall.enqueue(new MyCallBack<ObjModeBean<List<InvoiceBean>>>() {
            @Override
            public void onSuc(Response<ObjModeBean<List<InvoiceBean>>> data) {
                if(activity != null){
                    activity.loadDataOKWithCode(2,data.body());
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


    /**
     * The caller's map is modified in place: memberId is added, and HashMap.put overwrites any
     * memberId the caller had already set.
     */
    public void createOrder2(HashMap<String, Object> params) {
        if(user==null){
            return;
        }
        params.put("memberId",user.getUid());
        // The same map instance, now carrying memberId, becomes the request body.
        Request<Map<String,Object>> request  = new Request<>(activity, "6A9E0B6E07863E13B54E56794DB2C3F",params);
        orderCall = ApiAdapter.create(ApiManager.class).createOrder(request);
        orderCall.enqueue(new MyCallBack<ObjModeBean<ResponseCreateOrderBean>>() {
            @Override
            public void onSuc(Response<ObjModeBean<ResponseCreateOrderBean>> data) {
                if(activity != null){
                    activity.loadDataOKWithCode(3,data.body());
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

    /**
     * Besides memberId, pi and ps as integers, type is always sent as 1.
     */
    public void loadIntegralList(int pageIndex,int pageSize) {
        if(user == null){
            return;
        }
        Map<String,Object> params = new HashMap<>();
        params.put("memberId",user.getUid());
        params.put("pi",pageIndex);
        params.put("ps",pageSize);
        params.put("type",1);
        Request<Map<String,Object>> request = new Request(activity,"6A9E0B6E07863E13B54E56794DB2C3F",params);
        integralCall = ApiAdapter.create(ApiManager.class).requestIntegralList(request);
        integralCall.enqueue(new MyCallBack<ObjModeBean<IntegralBean>>() {
            @Override
            public void onSuc(Response<ObjModeBean<IntegralBean>> data) {
                if(activity != null){
                    // Integral results are tagged with code 4, after addresses 1, invoices 2 and
                    // the order 3.
                    activity.loadDataOKWithCode(4,data.body());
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



}
