/*
 * Loads one page of share points for the current user and returns the result to the view given to
 * the constructor. The same object is stored twice: as an Activity, used as the Request's Context,
 * and as an IObjModeView, which receives the callbacks. It must therefore be both. The pending
 * call is kept so that detachView can cancel it.
 */
package com.belvavik.gs.presenter;

import android.app.Activity;

import com.belvavik.gs.bean.SharesPoint;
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

public class SharesPointPresenter implements IPresenter<IObjModeView> {

    private Activity activity;
    private IObjModeView view;
    public SharesPointPresenter(IObjModeView v) {
        // The constructor throws ClassCastException if the view is not an Activity.
        activity = (Activity)v;
        view = v;
    }
    public void setView(IObjModeView view) {

    }
    @Override
    public void attachView(IObjModeView view) {
        setView(view);
    }
    @Override
    public void detachView() {
        // Cancelling and then clearing the field makes repeated detachView calls harmless.
        if (pointsCall != null) {
            pointsCall.cancel();
            pointsCall = null;
        }
    }

    /**
     * 股分点列表
     */
    private Call<ObjModeBean<SharesPoint>> pointsCall;
    public void loadPoints(int pi, int ps) {
        Map<String, Object> map = new HashMap<>();
        map.put("pi", pi);
        map.put("ps", ps);
        // objType is always sent as 11, along with the paging values and the user id.
        map.put("objType", 11);
        // A signed-in user is required here; this method does not check for one before calling
        // getUid.
        map.put("userId", Util.getCurrentUser().getUid());
        Request<Map<String, Object>> request = new Request<>(activity, "API_SIGN_KEY_PLACEHOLDER", map);
        pointsCall = ApiAdapter.create(ApiManager.class).points_list(request);
        pointsCall.enqueue(new MyCallBack<ObjModeBean<SharesPoint>>() {
            @Override
            public void onSuc(Response<ObjModeBean<SharesPoint>> response) {
                // Success is always reported with code 1. Failure passes on onFail's code
                // unchanged.
                if (view != null)
                    view.loadDataOKWithCode(1, response.body());
            }

            @Override
            public void onFail(int code, String msg) {
                if (view != null)
                    view.loadDataFailureWithCode(code, msg);
            }
        });
    }
}
