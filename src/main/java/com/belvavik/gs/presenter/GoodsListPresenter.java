/*
 * Builds paged list requests from a page index and size, sends them asynchronously through the API
 * adapter, and passes the response body, or the failure code and message, to the attached view.
 * The constructor or attachView stores the view, and each load overwrites the call field with its
 * new request. detachView cancels the latest call and clears the view, so any callback that still
 * arrives afterwards is dropped by its null check.
 */
package com.belvavik.gs.presenter;

import android.content.Context;

import com.belvavik.gs.bean.HotListBean;
import com.belvavik.gs.util.api.ApiAdapter;
import com.belvavik.gs.util.api.ApiManager;
import com.belvavik.gs.util.api.MyCallBack;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.belvavik.gs.util.bean.Request;
import com.belvavik.gs.util.presenter.IPresenter;

import java.util.HashMap;

/**
 * Presenter for GoodsListActivity and HotListActivity (the view must be an Activity). It keeps a
 * single request field, so starting either load replaces the stored reference to any earlier one.
 */
public class GoodsListPresenter implements IPresenter {

    /**
     * Set to null by detachView; every callback checks it before reaching the view.
     */
    private IObjModeView activity;
    /**
     * Holds only the most recent request, so detachView cancels that one and no earlier one.
     */
    private retrofit2.Call<ObjModeBean<HotListBean>> call;

    @Override
    public void attachView(Object o) {
        setView((IObjModeView) o);
    }

    public GoodsListPresenter(IObjModeView view) {
        setView(view);
    }

    public void setView(IObjModeView view) {
        activity = view;
    }

    @Override
    public void detachView() {
        if (call != null) {
            call.cancel();
        }
        activity = null;
    }

    public void loadHotList(int page, int pageSize) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pi", page);
        map.put("ps", pageSize);
        // The cast requires the view to be an Android Context; a view that is not one throws
        // ClassCastException here.
        Request request = new Request<>((Context) activity, "YOUR_APP_KEY", map);
        call = ApiAdapter.create(ApiManager.class).hotList(request);
        call.enqueue(new MyCallBack<ObjModeBean<HotListBean>>() {
            @Override
            public void onSuc(retrofit2.Response<ObjModeBean<HotListBean>> response) {
                if (activity != null) {
                    // Both loads report request code 1, so the view cannot tell hot-list results
                    // from goods-list results by the code alone.
                    activity.loadDataOKWithCode(1, response.body());
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (activity != null) {
                    activity.loadDataFailureWithCode(code, message);
                }
            }
        });
    }

    public void loadGoodsList(int pi, int ps, int saleType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pi", pi);
        map.put("ps", ps);
        map.put("saleType", saleType);
        // Only saleType 0 adds the putong flag: loadGoodsList(1, 20, 0) sends pi=1, ps=20,
        // saleType=0, putong=1, while loadGoodsList(1, 20, 2) sends just the first three keys.
        if (saleType==0){
            map.put("putong", 1);
        }
        Request request = new Request<>((Context) activity, "YOUR_APP_KEY", map);
        call = ApiAdapter.create(ApiManager.class).getGoodsList(request);
        call.enqueue(new MyCallBack<ObjModeBean<HotListBean>>() {
            @Override
            public void onSuc(retrofit2.Response<ObjModeBean<HotListBean>> response) {
                if (activity != null) {
                    activity.loadDataOKWithCode(1, response.body());
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (activity != null) {
                    activity.loadDataFailureWithCode(code, message);
                }
            }
        });
    }

}
