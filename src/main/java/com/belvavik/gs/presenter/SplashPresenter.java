/*
 * Performs the login request from the splash screen and shows the result on the SplashActivity, or
 * passes the failure code and message to it. The call is kept so detachView can cancel it after
 * the activity is cleared.
 */
package com.belvavik.gs.presenter;

import android.content.Context;

import com.belvavik.gs.SplashActivity;
import com.belvavik.gs.bean.SignInfo;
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

public class SplashPresenter implements IPresenter {
    private SplashActivity splashActivity;
    private Call<ObjModeBean<SignInfo>> loginCall;

    @Override
    public void attachView(Object view) {
        setView((IObjModeView) view);
    }

    public SplashPresenter(IObjModeView view) {
        setView(view);
    }

    public void setView(IObjModeView view) {
        // Accepts only a SplashActivity; other views fail the cast.
        splashActivity = (SplashActivity) view;
    }

    @Override
    public void detachView() {
        splashActivity = null;
        if (loginCall != null) {
            loginCall.cancel();
        }
    }

    /**
     * Unlike the other presenters here, the Request's context comes from the caller, not from the
     * view. The string params and the true argument go in as given, the same form as
     * RegisPresenter.register.
     */
    public void login2(Context context, Map<String, String> params) {
        Request request = new Request<>(context, "YOUR_APP_KEY", params, true);
        loginCall = ApiAdapter.create(ApiManager.class).login(request);
        loginCall.enqueue(new MyCallBack<ObjModeBean<SignInfo>>() {
            @Override
            public void onSuc(Response<ObjModeBean<SignInfo>> response) {
                if (splashActivity != null) {
                    splashActivity.showData(response.body());
                }
            }

            @Override
            public void onFail(int code, String desc) {
                if (splashActivity != null) {
                    splashActivity.loadDataFailureWithCode(code, desc);
                }
            }
        });
    }
}
