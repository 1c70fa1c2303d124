/*
 * Sends add-or-update and delete requests for an address and reports the results to
 * AddAddressActivity. The view given to the constructor or to attachView is cast to
 * AddAddressActivity, so any other view type throws ClassCastException. addAddress passes its
 * result to showData, deleteAddress passes its result to loadDataOKWithCode with type 1, and both
 * route failures to loadDataFailureWithCode. detachView cancels whichever calls exist.
 */
package com.belvavik.gs.presenter;

import com.belvavik.gs.bean.SignInfo;
import com.belvavik.gs.user.AddAddressActivity;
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

public class AddAddressPresenter implements IPresenter {
    private Call<ObjModeBean> addCall;
    private Call<ObjModeBean<Object>> deleteCall;
    private AddAddressActivity activity;

    @Override
    public void attachView(Object view) {
        setView((IObjModeView) view);
    }

    public AddAddressPresenter(IObjModeView view) {
        setView(view);
    }

    public void setView(IObjModeView view) {
        this.activity = (AddAddressActivity) view;
    }

    @Override
    public void detachView() {
        // The calls are cancelled but the activity reference is kept, so the null checks in the
        // callbacks still pass afterward.
        if (addCall != null)
            addCall.cancel();
        if (deleteCall != null)
            deleteCall.cancel();
    }

    public void addAddress(boolean isUpdate, Map<String, Object> params) {
        // The caller's map is sent as it is, through a raw cast to fit the Request constructor.
        Request request = new Request<>(activity, "AES_KEY_PLACEHOLDER", (Map) params);
        if (isUpdate) {
            addCall = ApiAdapter.create(ApiManager.class).add_address(request);
        } else {
            addCall = ApiAdapter.create(ApiManager.class).add_address(request);
        }
        // The call is kept in addCall so that detachView can cancel it.
        addCall.enqueue(new MyCallBack<ObjModeBean>() {

            @Override
            public void onSuc(Response<ObjModeBean> response) {
                if (null != activity) {
                    activity.showData(response.body());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (null != activity)
                    activity.loadDataFailureWithCode(code, msg);
            }
        });
    }

    public void deleteAddress(int addressId) {
        SignInfo user = Util.getCurrentUser();
        // The delete is skipped when no user is stored, even though only the address id goes into
        // the request.
        if (user == null) return;
        Map<String, Object> params = new HashMap<>();
        params.put("id", addressId);
        Request request = new Request<>(activity, "AES_KEY_PLACEHOLDER", params);
        deleteCall = ApiAdapter.create(ApiManager.class).addressDel(request);
        deleteCall.enqueue(new MyCallBack<ObjModeBean<Object>>() {
            @Override
            public void onSuc(Response<ObjModeBean<Object>> response) {
                if (null != activity)
                    activity.loadDataOKWithCode(1, response.body());
            }

            @Override
            public void onFail(int code, String msg) {
                if (null != activity)
                    activity.loadDataFailureWithCode(code, msg);
            }
        });
    }
}
