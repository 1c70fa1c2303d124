/*
 * Sends an account-opening request built from a caller-supplied map and returns the response to an
 * OpenAcountActivity. setView casts the view to that activity, which also serves as the Request's
 * Context. detachView clears the activity before cancelling the pending call. Because the
 * callbacks check for null, nothing reaches the view after detach.
 */
package com.belvavik.gs.presenter;

import com.belvavik.gs.user.OpenAcountActivity;
import com.belvavik.gs.util.api.ApiAdapter;
import com.belvavik.gs.util.api.ApiManager;
import com.belvavik.gs.util.api.MyCallBack;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.belvavik.gs.util.bean.Request;
import com.belvavik.gs.util.presenter.IPresenter;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import retrofit2.Call;
import retrofit2.Response;

public class OpenAcountPresenter implements IPresenter<IObjModeView> {

    private OpenAcountActivity activity;


    public void setView(IObjModeView view) {
        // Any view that is not an OpenAcountActivity throws ClassCastException here.
        activity = (OpenAcountActivity)view;
    }

    @Override
    public void attachView(IObjModeView view) {
        setView(view);
    }

    public OpenAcountPresenter(IObjModeView view) {
        setView(view);
    }

    @Override
    public void detachView() {
        activity = null;
        if (openAccountCall != null) openAccountCall.cancel();
    }

    private Call<ObjModeBean> openAccountCall;
    private Call<ObjModeBean<String>> uploadCall;
    public void openAccount(Map<String, Object> map) {
        // The caller's map is signed exactly as given; nothing is added to it here.
        Request<Map<String, Object>> request = new Request<>(activity, "API_SIGN_KEY_PLACEHOLDER", map);
        openAccountCall = ApiAdapter.create(ApiManager.class).open_acount(request);
        openAccountCall.enqueue(new MyCallBack<ObjModeBean>() {
            @Override
            public void onSuc(Response<ObjModeBean> response) {
                // The whole response body goes to showData. Failures pass on onFail's code and
                // message unchanged.
                if (activity != null)
                    activity.showData(response.body());
            }

            @Override
            public void onFail(int code, String msg) {
                if (activity != null)
                    activity.loadDataFailureWithCode(code, msg);
            }
        });
    }

    public void uploadImage(byte[] bytes, String str) {

        RequestBody  body = RequestBody.create(MediaType.parse("image/*"), bytes);
    }
}
