/*
 * Fetches one page of the signed-in member's achievement list and hands it to the view. The
 * constructor keeps the view both as the IObjModeView for callbacks and as the Activity for
 * building the Request, so the view must be an Activity. Success reports type 1 to
 * loadDataOKWithCode, and failure forwards the code and message. detachView cancels the pending
 * call.
 */
package com.belvavik.gs.presenter;

import android.app.Activity;

import com.belvavik.gs.bean.AchieveBean;
import com.belvavik.gs.bean.SignInfo;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.api.ApiAdapter;
import com.belvavik.gs.util.api.ApiManager;
import com.belvavik.gs.util.api.MyCallBack;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.belvavik.gs.util.bean.Request;
import com.belvavik.gs.util.presenter.IPresenter;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;
import java.util.Map;

public class AchievePresenter implements IPresenter {
    private Call<ObjModeBean<AchieveBean>> achieveCall;
    private IObjModeView view;
    private Activity activity;

    @Override
    public void attachView(Object view) {
        // setView has an empty body, so attaching a view changes nothing; the view from the
        // constructor stays in use.
        setView((IObjModeView) view);
    }

    public AchievePresenter(IObjModeView view) {
        this.activity = (Activity) view;
        this.view = view;
    }

    public void setView(IObjModeView view) {

    }

    @Override
    public void detachView() {
        if (achieveCall != null) {
            achieveCall.cancel();
            achieveCall = null;
        }
    }

    public void loadAchieveList(int pageIndex, int pageSize) {
        SignInfo user = Util.getCurrentUser();
        // With no stored user the method returns without a request or a callback.
        if (user == null) return;
        Map<String, Object> params = new HashMap<>();
        // Sends page index "pi", page size "ps", a fixed "type" of 1 and the stored user's uid as
        // "memberId".
        params.put("pi", pageIndex);
        params.put("ps", pageSize);
        params.put("type", 1);
        params.put("memberId", user.getUid());
        Request request = new Request<>(activity, "AES_KEY_PLACEHOLDER", params);
        // Each load replaces achieveCall, so detachView can only cancel the most recent request.
        achieveCall = ApiAdapter.create(ApiManager.class).achieveList(request);
        achieveCall.enqueue(new MyCallBack<ObjModeBean<AchieveBean>>() {
            @Override
            public void onSuc(Response<ObjModeBean<AchieveBean>> response) {
                if (null != view)
                    view.loadDataOKWithCode(1, response.body());
            }

            @Override
            public void onFail(int code, String msg) {
                if (null != view)
                    view.loadDataFailureWithCode(code, msg);
            }
        });
    }
}
