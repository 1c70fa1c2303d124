/*
 * Loads one page of the signed-in member's refund records and hands the reply to the view under
 * code 1, or passes the server code and message on failure. setView keeps the view twice: as an
 * Activity for building the Request and as an IObjModeView for callbacks. detachView cancels the
 * pending call.
 */
package com.belvavik.gs.presenter;

import android.app.Activity;

import com.belvavik.gs.bean.RefundRecordList;
import com.belvavik.gs.bean.SignInfo;
import com.belvavik.gs.bean.WrapList;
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

public class RefundRecordPresenter implements IPresenter {

    private Activity activity;
    private IObjModeView view;
    /**
     * Holds the latest request so detachView can cancel it.
     */
    private Call<ObjModeBean<WrapList<RefundRecordList>>> refundRecordCall;

    @Override
    public void attachView(Object view) {
        setView((IObjModeView) view);
    }

    public RefundRecordPresenter(IObjModeView view) {
        setView(view);
    }

    public void setView(IObjModeView view) {
        // The view must also be an Activity, or this cast throws ClassCastException.
        activity = (Activity) view;
        this.view = view;
    }

    @Override
    public void detachView() {
        if (refundRecordCall != null) {
            refundRecordCall.cancel();
        }
        activity = null;
    }


    /**
     * pi is the page index and ps the page size, sent as given with memberId. With no signed-in
     * user the method returns before any request, so the view gets no callback at all.
     */
    public void loadRefundRecords(int pi, int ps) {
        SignInfo signInfo = Util.getCurrentUser();
        if (signInfo == null) return;
        Map<String, Object> params = new HashMap<>();
        params.put("pi", pi);
        params.put("ps", ps);
        params.put("memberId", signInfo.getUid());
        Request request = new Request<>(activity, "YOUR_APP_KEY", params);
        refundRecordCall = ApiAdapter.create(ApiManager.class).getRefundRecordList(request);
        refundRecordCall.enqueue(new MyCallBack<ObjModeBean<WrapList<RefundRecordList>>>() {
            @Override
            public void onSuc(Response<ObjModeBean<WrapList<RefundRecordList>>> response) {
                if (view != null) {
                    view.loadDataOKWithCode(1, response.body());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (view != null) {
                    view.loadDataFailureWithCode(code, msg);
                }
            }
        });
    }
}
