/*
 * Serves the screen that sets a withdrawal password. It requests a verification code and submits
 * the new password, each as an enqueued call kept in a field. The password reply goes to showData
 * and the code reply to loadDataOKWithCode with code 1, and failures from either pass the server
 * code and message. detachView drops the activity and cancels both calls, and each callback checks
 * the activity for null before reporting.
 */
package com.belvavik.gs.presenter;

import com.belvavik.gs.bean.CodeBean;
import com.belvavik.gs.user.SetWithdrawalActivity;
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

public class SetWithdrawalPresenter implements IPresenter {

    /**
     * Serves both as the reply target and as the context each Request is built with.
     */
    private SetWithdrawalActivity withdrawalActivity;
    private Call<ObjModeBean> setPwCall;
    private Call<ObjModeBean<CodeBean>> authCodeCall;

    @Override
    public void attachView(Object view) {
        setView((IObjModeView) view);
    }

    public SetWithdrawalPresenter(IObjModeView view) {
        setView(view);
    }

    public void setView(IObjModeView view) {
        // The view must be a SetWithdrawalActivity, or the cast throws.
        withdrawalActivity = (SetWithdrawalActivity) view;
    }

    @Override
    public void detachView() {
        withdrawalActivity = null;
        if (setPwCall != null) {
            setPwCall.cancel();
        }
        if (authCodeCall != null) {
            authCodeCall.cancel();
        }
    }

    /**
     * The caller builds the whole parameter map; nothing is added here.
     */
    public void setWithdrawPassword(Map<String, Object> params) {
        Request request = new Request<>(withdrawalActivity, "YOUR_APP_KEY", params);
        setPwCall = ApiAdapter.create(ApiManager.class).setPwTx(request);
        setPwCall.enqueue(new MyCallBack<ObjModeBean>() {
            @Override
            public void onSuc(Response<ObjModeBean> response) {
                if (withdrawalActivity != null) {
                    withdrawalActivity.showData(response.body());
                }
            }

            @Override
            public void onFail(int code, String desc) {
                if (withdrawalActivity != null) {
                    withdrawalActivity.loadDataFailureWithCode(code, desc);
                }
            }
        });
    }

    /**
     * Takes a prepared string map rather than a phone number, unlike
     * RegisPresenter.requestAuthCode, though it calls the same getAuthCode endpoint.
     */
    public void requestAuthCode(Map<String, String> params) {
        Request request = new Request<>(withdrawalActivity, "YOUR_APP_KEY", params);
        authCodeCall = ApiAdapter.create(ApiManager.class).getAuthCode(request);
        authCodeCall.enqueue(new MyCallBack<ObjModeBean<CodeBean>>() {
            @Override
            public void onSuc(Response<ObjModeBean<CodeBean>> response) {
                if (withdrawalActivity != null) {
                    withdrawalActivity.loadDataOKWithCode(1, response.body());
                }
            }

            @Override
            public void onFail(int code, String desc) {
                if (withdrawalActivity != null) {
                    withdrawalActivity.loadDataFailureWithCode(code, desc);
                }
            }
        });
    }
}
