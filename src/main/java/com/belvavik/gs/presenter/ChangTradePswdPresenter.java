/*
 * Serves a ChangTradePswdActivity with two Retrofit requests: changing the trade password, and
 * fetching an authentication code through the same getAuthCode endpoint the login-password
 * presenter calls. Each wraps the caller's map in a Request with the activity as context and
 * stores its call in a field. The password result goes to showData, the code to loadDataOKWithCode
 * with code 1, and failures to loadDataFailureWithCode. detachView nulls the activity before
 * cancelling, so late callbacks are ignored.
 */
package com.belvavik.gs.presenter;

import com.belvavik.gs.bean.CodeBean;
import com.belvavik.gs.user.ChangTradePswdActivity;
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

public class ChangTradePswdPresenter implements IPresenter {

    private ChangTradePswdActivity activity;

    @Override
    public void attachView(Object o) {
        setView((IObjModeView) o);
    }

    public ChangTradePswdPresenter(IObjModeView object) {
        setView(object);
    }

    public void setView(IObjModeView object) {
        // Throws ClassCastException unless the view is a ChangTradePswdActivity.
        activity = (ChangTradePswdActivity) object;
    }


    @Override
    public void detachView() {
        activity = null;
        // cancel() on a Retrofit call that already completed has no effect, so a non-null check is
        // enough.
        if(changeTradeCall !=null)
            changeTradeCall.cancel();
        if(authCodeCall !=null)
            authCodeCall.cancel();
    }

    /**
     * 修改交易密码
     * @param params
     */
    private Call<ObjModeBean> changeTradeCall;
    /**
     * The caller's map is sent as it is; nothing is added or checked here.
     */
    public void changeTradePassword(Map<String, Object> params){
        Request<Map<String,Object>> request = new Request<Map<String,Object>>(activity
                , "YOUR_API_KEY", params);

        changeTradeCall = ApiAdapter.create(ApiManager.class).change_trade_pswd(request);
        changeTradeCall.enqueue(new MyCallBack<ObjModeBean>() {
            @Override
            public void onSuc(Response<ObjModeBean> response) {
                if(activity !=null)
                    activity.showData(response.body());
            }

            @Override
            public void onFail(int errorCode, String message) {
                if(activity !=null)
                    activity.loadDataFailureWithCode(errorCode,message);
            }
        });
    }

    /**
     * 获取认证码
     * @param params
     */
    private Call<ObjModeBean<CodeBean>> authCodeCall;
    public void getAuthCode3(Map<String, String> params){
        // Takes a Map<String, String> rather than the Map<String, Object> used by
        // changeTradePassword.
        Request<ObjModeBean> request = new Request<>(activity
                , "YOUR_API_KEY", params);

        authCodeCall = ApiAdapter.create(ApiManager.class).getAuthCode(request);
        authCodeCall.enqueue(new MyCallBack<ObjModeBean<CodeBean>>() {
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
