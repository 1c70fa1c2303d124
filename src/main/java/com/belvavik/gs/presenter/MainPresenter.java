/*
 * Loads the signed-in member's shopping cart list for MainActivity. The list goes to showData and
 * failures go to loadDataFailureWithCode. The view is cast to MainActivity, so any other view type
 * throws ClassCastException. refreshShoppingCart cancels the pending request through detachView
 * and then starts a new one, so a refresh never leaves the earlier call running.
 */
package com.belvavik.gs.presenter;

import com.belvavik.gs.MainActivity;
import com.belvavik.gs.bean.ShoppingCartBean;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.belvavik.gs.util.presenter.IPresenter;

import com.belvavik.gs.bean.SignInfo;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.api.ApiAdapter;
import com.belvavik.gs.util.api.ApiManager;
import com.belvavik.gs.util.api.MyCallBack;
import com.belvavik.gs.util.bean.Request;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainPresenter implements IPresenter {
    private MainActivity activity;
    private Call<ObjModeBean<List<ShoppingCartBean>>> cartCall;


    @Override
    public void attachView(Object view) {
        setView((IObjModeView) view);
    }

    public MainPresenter(IObjModeView view) {
        setView(view);
    }

    public void setView(IObjModeView view) {
        this.activity = (MainActivity) view;
    }

    @Override
    public void detachView() {
        if (null != cartCall) {
            cartCall.cancel();
            cartCall = null;
        }
    }

    /**
     * 购物车列表 (角标用), 结果交给 activity.showData; 未登录时不请求.
     */
    public void loadShoppingCart() {
        SignInfo user = Util.getCurrentUser();
        // No stored user means no request, and the activity gets neither showData nor a failure
        // callback.
        if (user == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The cart is looked up by the stored user's uid under the key "memId".
        params.put("memId", user.getUid());
        Request request = new Request<>(activity, "YOUR_APP_KEY", params);
        // Stored in cartCall so that detachView and refreshShoppingCart can cancel it.
        cartCall = ApiAdapter.create(ApiManager.class).getBucketList(request);
        cartCall.enqueue(new MyCallBack<ObjModeBean<List<ShoppingCartBean>>>() {
            @Override
            public void onSuc(Response<ObjModeBean<List<ShoppingCartBean>>> response) {
                // The activity reference is never cleared in this class, so this check only guards
                // against a null view passed to the constructor.
                if (activity != null) {
                    activity.showData(response.body());
                }
            }

            @Override
            public void onFail(int code, String desc) {
                if (activity != null) {
                    activity.loadDataFailureWithCode(code, desc);
                }
            }
        });
    }

    public void refreshShoppingCart() {
        // detachView here only cancels and clears cartCall. The activity reference stays, so the
        // new request's callbacks still reach the view.
        detachView();
        loadShoppingCart();
    }
}
