/*
 * Sends a login request built from caller-supplied parameters. It delivers the resulting SignInfo
 * wrapper to LoginActivity.showData, or the failure code and message to the activity's failure
 * handler. The view comes from the constructor or attachView, and detachView clears it and cancels
 * the pending call.
 */
package com.belvavik.gs.presenter;

import com.belvavik.gs.bean.SignInfo;
import com.belvavik.gs.user.LoginActivity;
import com.belvavik.gs.util.api.ApiAdapter;
import com.belvavik.gs.util.api.ApiManager;
import com.belvavik.gs.util.api.MyCallBack;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.belvavik.gs.util.bean.Request;
import com.belvavik.gs.util.presenter.IPresenter;

import java.util.Map;

public class LoginPresenter implements IPresenter {

    private LoginActivity activity;
    private retrofit2.Call<ObjModeBean<SignInfo>> call;

    @Override
    public void attachView(Object o) {
        setView((IObjModeView) o);
    }

    public LoginPresenter(IObjModeView view) {
        setView(view);
    }

    public void setView(IObjModeView view) {
        // A view that is not a LoginActivity throws ClassCastException.
        activity = (LoginActivity) view;
    }

    @Override
    public void detachView() {
        // The view is cleared before the call is cancelled; any callback that still runs then
        // finds it null and does nothing.
        activity = null;
        if (call != null) {
            call.cancel();
        }
    }

    public void login3(final Map<String, String> params) {
        // The caller's map goes straight into Request with an extra true argument, unlike the
        // other loads, which build a HashMap and use the three-argument form.
        Request request = new Request<>(activity, "YOUR_APP_KEY", params, true);
        call = ApiAdapter.create(ApiManager.class).login(request);
        call.enqueue(new MyCallBack<ObjModeBean<SignInfo>>() {
            @Override
            public void onSuc(retrofit2.Response<ObjModeBean<SignInfo>> response) {
                if (activity != null) {
                    // Success goes to showData rather than loadDataOKWithCode, so no request code
                    // is passed.
                    activity.showData(response.body());
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (activity != null) {
                    activity.loadDataFailureWithCode(code, message);
                }
            }
        });
    }

}
