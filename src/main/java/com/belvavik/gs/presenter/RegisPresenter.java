/*
 * Drives the registration screen's three requests: checking a phone number, asking for a
 * verification code and submitting the registration. Each method enqueues a call kept in its own
 * field and reports to the RegisActivity. The registration reply goes through showData, the code
 * request uses code 1 and the phone check code 3, and failures pass the server code and message.
 * detachView clears the activity first and then cancels the stored calls, and every callback tests
 * the activity for null, so replies after detaching are ignored.
 */
package com.belvavik.gs.presenter;

import com.belvavik.gs.bean.CodeBean;
import com.belvavik.gs.bean.SignInfo;
import com.belvavik.gs.user.RegisActivity;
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

public class RegisPresenter implements IPresenter {

    private RegisActivity regisActivity;
    /**
     * Each field keeps the latest call of its kind; calling a method again replaces it, so only
     * the newest is cancelled on detach.
     */
    private Call<ObjModeBean<SignInfo>> regisCall;
    private Call<ObjModeBean<CodeBean>> authCodeCall;
    private Call<ObjModeBean> judgePhoneCall;

    @Override
    public void attachView(Object view) {
        setView((IObjModeView) view);
    }

    public RegisPresenter(IObjModeView view) {
        setView(view);
    }

    public void setView(IObjModeView view) {
        // Requires a RegisActivity; other views fail the cast.
        regisActivity = (RegisActivity) view;
    }

    @Override
    public void detachView() {
        regisActivity = null;
        if (regisCall != null) {
            regisCall.cancel();
        }
        if (authCodeCall != null) {
            authCodeCall.cancel();
        }
        if (judgePhoneCall != null){
            judgePhoneCall.cancel();
        }
    }

    public void register(Map<String, String> params) {
        // The caller's string map goes unchanged into the Request, which is built with the extra
        // true argument, unlike the other two requests here.
        Request request = new Request<>(regisActivity, "YOUR_APP_KEY", params, true);
        regisCall = ApiAdapter.create(ApiManager.class).regis(request);
        regisCall.enqueue(new MyCallBack<ObjModeBean<SignInfo>>() {
            @Override
            public void onSuc(Response<ObjModeBean<SignInfo>> response) {
                if (regisActivity != null) {
                    regisActivity.showData(response.body());
                }
            }

            @Override
            public void onFail(int code, String desc) {
                if (regisActivity != null) {
                    regisActivity.loadDataFailureWithCode(code, desc);
                }
            }
        });
    }

    public void requestAuthCode(String telphone) {
        Map<String, Object> param = new HashMap<>();
        // The number is sent under the mobile key, and the reply carries a CodeBean.
        param.put("mobile", telphone);
        Request request = new Request<>(regisActivity, "YOUR_APP_KEY", param);
        authCodeCall = ApiAdapter.create(ApiManager.class).getAuthCode(request);
        authCodeCall.enqueue(new MyCallBack<ObjModeBean<CodeBean>>() {
            @Override
            public void onSuc(Response<ObjModeBean<CodeBean>> response) {
                if (regisActivity != null) {
                    regisActivity.loadDataOKWithCode(1, response.body());
                }
            }

            @Override
            public void onFail(int code, String desc) {
                if (regisActivity != null) {
                    regisActivity.loadDataFailureWithCode(code, desc);
                }
            }
        });
    }

    public void judgePhone(String phone) {
        Map<String, Object> param = new HashMap<>();
        // The number goes under the phone key; the call uses the raw ObjModeBean type, so the body
        // reaches the activity with no typed payload.
        param.put("phone", phone);
        Request request = new Request<>(regisActivity, "YOUR_APP_KEY", param);
        judgePhoneCall = ApiAdapter.create(ApiManager.class).judge_phone(request);
        judgePhoneCall.enqueue(new MyCallBack<ObjModeBean>() {
            @Override
            public void onSuc(Response<ObjModeBean> response) {
                if (regisActivity != null) {
                    regisActivity.loadDataOKWithCode(3, response.body());
                }
            }

            @Override
            public void onFail(int code, String desc) {
                if (regisActivity != null) {
                    regisActivity.loadDataFailureWithCode(code, desc);
                }
            }
        });
    }
}
