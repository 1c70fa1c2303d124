/*
 * Serves a ChangLoginPswdActivity with two Retrofit requests: changing the login password and
 * requesting an authentication code. Each wraps the caller's map in a Request with the activity as
 * context and keeps its call in a field. The password change result goes to showData, the code
 * result goes to loadDataOKWithCode with code 1, and any failure goes to loadDataFailureWithCode.
 * detachView drops the activity before cancelling, so late callbacks see null and do nothing.
 */
package com.belvavik.gs.presenter;

import com.belvavik.gs.bean.CodeBean;
import com.belvavik.gs.user.ChangLoginPswdActivity;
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

public class ChangLoginPswdPresenter implements IPresenter {

    private ChangLoginPswdActivity activity;

    @Override
    public void attachView(Object o) {
        setView((IObjModeView) o);
    }

    public ChangLoginPswdPresenter(IObjModeView object) {
        setView(object);
    }

    public void setView(IObjModeView object) {
        // Throws ClassCastException unless the view is a ChangLoginPswdActivity.
        activity = (ChangLoginPswdActivity) object;
    }


    @Override
    public void detachView() {
        activity = null;
        // A Retrofit call that has already finished ignores cancel(), so only null needs checking.
        if(changeLoginCall !=null)
            changeLoginCall.cancel();
        if(authCodeCall !=null)
            authCodeCall.cancel();
    }

    /**
     * 修改登陆密码接口
     * @param params
     */
    private Call<ObjModeBean> changeLoginCall;
    /**
     * The map is forwarded unchanged; this presenter adds no fields of its own.
     */
    public void changeLoginPassword(Map<String, Object> params){
        Request<Map<String,Object>> request = new Request<Map<String,Object>>(activity
                , "YOUR_API_KEY", params);

        changeLoginCall = ApiAdapter.create(ApiManager.class).change_login(request);
        changeLoginCall.enqueue(new MyCallBack<ObjModeBean>() {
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
     * 获取认证码接口
     * @param params
     */
    private Call<ObjModeBean<CodeBean>> authCodeCall;
    public void getAuthCode2(Map<String, String> params){
        // The parameters here are a Map<String, String>, unlike the Map<String, Object> used for
        // the password change.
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
