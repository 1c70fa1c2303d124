/*
 * Handles a CashCheckActivity's two requests: sending a verification code to a mobile number, and
 * submitting the cashToBank request itself. Both build a Request around a parameter map with the
 * activity as context, keep the Retrofit call in a field, and enqueue it. The code request reports
 * success with code 1 and cashToBank with code 2, both through loadDataOKWithCode; failures go to
 * loadDataFailureWithCode. detachView clears the activity first, so late callbacks are dropped,
 * and then cancels both calls.
 */
package com.belvavik.gs.presenter;

import com.belvavik.gs.bean.CodeBean;
import com.belvavik.gs.user.CashCheckActivity;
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

public class CashCheckPresenter implements IPresenter {

    private CashCheckActivity activity;

    @Override
    public void attachView(Object o) {
        setView((IObjModeView) o);
    }

    public CashCheckPresenter(IObjModeView object) {
        setView(object);
    }

    public void setView(IObjModeView object) {
        // Throws ClassCastException unless the view is a CashCheckActivity.
        activity = (CashCheckActivity) object;
    }


    @Override
    public void detachView() {
        activity = null;
        // Cancelling an already completed Retrofit call is harmless, so only null is checked.
        if(cashToBankCall !=null)
            cashToBankCall.cancel();
        if(sendCodeCall !=null)
            sendCodeCall.cancel();
    }

    /**
     * 提现
     * @param params 参数
     */
    private Call<ObjModeBean> cashToBankCall;
    /**
     * The caller's map is passed through unchanged. Nothing is added here, not even the user id
     * that sendCashCode adds.
     */
    public void cashToBank2(Map<String, Object> params){
        Request<Map<String,Object>> request = new Request<Map<String,Object>>(activity
                , "YOUR_API_KEY", params);

        cashToBankCall = ApiAdapter.create(ApiManager.class).cashToBank(request);
        cashToBankCall.enqueue(new MyCallBack<ObjModeBean>() {
            @Override
            public void onSuc(Response<ObjModeBean> response) {
                if(activity !=null)
                    activity.loadDataOKWithCode(2, response.body());
            }

            @Override
            public void onFail(int errorCode, String message) {
                if(activity !=null)
                    activity.loadDataFailureWithCode(errorCode,message);
            }
        });
    }

    /**
     * 发送提现验证码
     * @param numStr
     */
    private Call<ObjModeBean<CodeBean>> sendCodeCall;
    /**
     * Adds the current user's uid as "userId" beside the number as "mobile". getCurrentUser() must
     * not return null, or getUid() throws NullPointerException.
     */
    public void sendCashCode(String numStr){
        Map<String,Object> params = new HashMap<>();
        params.put("userId",Util.getCurrentUser().getUid());
        params.put("mobile",numStr);

        Request<Map<String,Object>> request = new Request<Map<String,Object>>(activity
                , "YOUR_API_KEY", params);

        sendCodeCall = ApiAdapter.create(ApiManager.class).sendcashcode(request);
        sendCodeCall.enqueue(new MyCallBack<ObjModeBean<CodeBean>>() {
            @Override
            public void onSuc(Response<ObjModeBean<CodeBean>> response) {
                if(activity !=null)
                    activity.loadDataOKWithCode(1, response.body());
            }

            @Override
            public void onFail(int errorCode, String message) {
                if(activity !=null)
                    activity.loadDataFailureWithCode(errorCode,message);
            }
        });
    }
}
