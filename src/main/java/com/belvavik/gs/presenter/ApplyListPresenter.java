/*
 * Requests one page of the current user's wallet list and passes the result to the attached view.
 * The page index, page size and user id go into a parameter map. That map is wrapped in a Request
 * whose Context is the view itself, so the view must also be a Context. The pending call is kept
 * in walletCall so that detachView can cancel it.
 */
package com.belvavik.gs.presenter;

import com.belvavik.gs.bean.WalletBean;
import android.content.Context;

import com.belvavik.gs.util.Util;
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

/**
 * The wallet list of MyWalletActivity and ApplyListActivity; the view must be an Activity.
 */
public class ApplyListPresenter implements IPresenter<IObjModeView> {

    /**
     * Receives the results. Both callbacks check it for null before using it.
     */
    private IObjModeView activity;

    public void setView(IObjModeView view) {
        activity = view;
    }

    @Override
    public void attachView(IObjModeView view) {
        setView(view);
    }

    public ApplyListPresenter(IObjModeView v) {
        setView(v);
    }

    @Override
    public void detachView() {
        // Cancelling and then clearing the field makes repeated detachView calls harmless. If no
        // load was ever started, nothing happens.
        if (walletCall != null) {
            walletCall.cancel();
            walletCall = null;
        }
    }

    private Call<ObjModeBean<WalletBean>> walletCall;
    /**获取钱包列表*/
    public void loadWallet(int pi, int ps) {
        Map<String, Object> map = new HashMap<>();
        map.put("pi",pi);
        map.put("ps",ps);
        // A signed-in user is required here, because getUid is called on the current user without
        // a null check.
        map.put("userId", Util.getCurrentUser().getUid());
        // The cast throws ClassCastException if the view is not a Context.
        Request<Map<String, Object>> request = new Request<>((Context) activity, "API_SIGN_KEY_PLACEHOLDER", map);
        walletCall = ApiAdapter.create(ApiManager.class).wallet_2_list(request);
        walletCall.enqueue(new MyCallBack<ObjModeBean<WalletBean>>() {
            @Override
            public void onSuc(Response<ObjModeBean<WalletBean>> response) {
                // Success is always reported with code 1. Failure passes on the code that onFail
                // received.
                if (activity != null)
                    activity.loadDataOKWithCode(1,response.body());
            }
            @Override
            public void onFail(int code, String msg) {
                if (activity != null)
                    activity.loadDataFailureWithCode(code,msg);
            }
        });
    }
}
