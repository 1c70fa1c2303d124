/*
 * Runs a goods search with a parameter map built by the caller and forwards the SearchBean
 * wrapper, or the failure code and message, to GoodsSearchActivity. The view can be given at
 * construction or later through attachView or setView. detachView cancels the latest search call
 * and clears the view.
 */
package com.belvavik.gs.presenter;

import com.belvavik.gs.bean.SearchBean;
import com.belvavik.gs.classify.GoodsSearchActivity;
import com.belvavik.gs.util.api.ApiAdapter;
import com.belvavik.gs.util.api.ApiManager;
import com.belvavik.gs.util.api.MyCallBack;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.belvavik.gs.util.bean.Request;
import com.belvavik.gs.util.presenter.IPresenter;

import java.util.HashMap;

public class SearchPresenter2 implements IPresenter {

    private GoodsSearchActivity activity;
    private retrofit2.Call<ObjModeBean<SearchBean>> call;

    @Override
    public void attachView(Object o) {
        setView((IObjModeView) o);
    }

    public SearchPresenter2(IObjModeView view) {
        setView(view);
    }

    /**
     * Leaves the view null; attachView or setView must run before search3 so the request has a
     * context and the results have a receiver.
     */
    public SearchPresenter2() {
    }

    public void setView(IObjModeView view) {
        // A view that is not a GoodsSearchActivity throws ClassCastException.
        activity = (GoodsSearchActivity) view;
    }

    @Override
    public void detachView() {
        if (call != null) {
            call.cancel();
        }
        activity = null;
    }

    public void search3(HashMap<String, Object> map) {
        Request request = new Request<>(activity, "YOUR_APP_KEY", map);
        // A new search replaces the stored call without cancelling the previous one, so detachView
        // cancels only the latest search.
        call = ApiAdapter.create(ApiManager.class).search(request);
        call.enqueue(new MyCallBack<ObjModeBean<SearchBean>>() {
            @Override
            public void onSuc(retrofit2.Response<ObjModeBean<SearchBean>> response) {
                if (activity != null) {
                    // Search results always report request code 1.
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
