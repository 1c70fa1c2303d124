/*
 * Loads a page of rush goods for a view that is either a support Fragment or a Context such as an
 * Activity. Every reply carries the caller's what value back, so one view can tell its loads
 * apart. The single call field is cancelled, and the view released, in detachView.
 */
package com.belvavik.gs.presenter;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.belvavik.gs.bean.SignInfo;
import com.belvavik.gs.bean.goods.RushGoodsListBean;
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
 * Loads the rush-goods list for RushGoodsActivity and RushGoodsFragment.
 */
public class RushGoodsPresenter implements IPresenter{

    /**
     * Typed as IObjModeView rather than a concrete screen, so both an Activity and a Fragment can
     * attach.
     */
    private IObjModeView rushActivity;
    private Call<ObjModeBean<RushGoodsListBean>> rushGoodsCall;

    @Override
    public void attachView(Object view) {
        setView((IObjModeView) view);
    }

    public RushGoodsPresenter(IObjModeView view) {
        setView(view);
    }

    public void setView(IObjModeView view) {
        rushActivity = view;
    }


    public void loadRushGoods(final int what, int pageNumber, int pageSize) {
        Map<String, Object> map = new HashMap<>();
        SignInfo user = Util.getCurrentUser();
        // userId is sent only when a user is signed in, so a guest request carries just pi and ps.
        // All values go in as strings; for example, page 2 of 20 becomes pi "2" and ps "20".
        if (user != null) {
            map.put("userId", String.valueOf(user.getUid()));
        }
        map.put("pi", String.valueOf(pageNumber));
        map.put("ps", String.valueOf(pageSize));
        // A Fragment supplies its Context through getContext(); any other view must itself be a
        // Context, or the cast throws.
        Request request = new Request<>(rushActivity instanceof Fragment ? ((Fragment) rushActivity).getContext() : (Context) rushActivity, "YOUR_APP_KEY", map);
        rushGoodsCall = ApiAdapter.create(ApiManager.class).getRushGoodsList(request);
        rushGoodsCall.enqueue(new MyCallBack<ObjModeBean<RushGoodsListBean>>() {
            @Override
            public void onSuc(Response<ObjModeBean<RushGoodsListBean>> response) {
                if (rushActivity != null) {
                    rushActivity.loadDataOKWithCode(what, response.body());
                }
            }

            @Override
            public void onFail(int code, String desc) {
                if (rushActivity != null) {
                    // Failures pass what as the code argument, not the code given to this
                    // callback, together with desc.
                    rushActivity.loadDataFailureWithCode(what, desc);
                }
            }
        });
    }
    @Override
    public void detachView() {
        if (rushGoodsCall != null) {
            rushGoodsCall.cancel();
        }
        rushActivity = null;
    }
}
