/*
 * Submits a partner application from a caller-supplied map and returns the response to a
 * MyPartnerActivity. setView casts the view to that activity, which is also the Context used to
 * build the Request. detachView clears the activity and cancels the pending call, so the
 * null-checked callbacks deliver nothing afterwards.
 */
package com.belvavik.gs.presenter;

import com.belvavik.gs.user.MyPartnerActivity;
import com.belvavik.gs.util.api.ApiAdapter;
import com.belvavik.gs.util.api.ApiManager;
import com.belvavik.gs.util.api.MyCallBack;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.belvavik.gs.util.bean.Request;
import com.belvavik.gs.util.presenter.IPresenter;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class PartnerPresenter implements IPresenter<IObjModeView> {


    private MyPartnerActivity activity;

    public void setView(IObjModeView view) {
        // Any view that is not a MyPartnerActivity throws ClassCastException here.
        activity = (MyPartnerActivity)view;
    }

    @Override
    public void attachView(IObjModeView view) {
        setView(view);
    }

    public PartnerPresenter(IObjModeView v) {
        setView(v);
    }

    @Override
    public void detachView() {
        activity = null;
        if (partnerCall != null) partnerCall.cancel();
    }

    private Call<ObjModeBean> partnerCall;

    /**申请合伙人*/
    public void applyPartner2(Map<String, String> map) {
        // 提交数据
        Request<Map<String, String>> request = new Request<>(activity, "API_SIGN_KEY_PLACEHOLDER", map,true);
        // The call is stored so that detachView can cancel it; a new submission replaces the
        // reference.
        partnerCall = ApiAdapter.create(ApiManager.class).applyPartner(request);
        partnerCall.enqueue(new MyCallBack<ObjModeBean>() {
            @Override
            public void onSuc(Response<ObjModeBean> response) {
                // Success hands the raw body to showData. Failure forwards onFail's code and
                // message unchanged.
                if (activity != null) activity.showData(response.body());
            }

            @Override
            public void onFail(int code, String msg) {
                if (activity != null) activity.loadDataFailureWithCode(code, msg);
            }
        });
    }
}
