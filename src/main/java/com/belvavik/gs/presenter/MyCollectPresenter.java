/*
 * Fetches one page of the current user's collected goods and hands the result to a
 * PartGoodListActivity. The view is bound through the constructor or attachView, and
 * loadCollectList sends the request asynchronously and keeps the pending call. detachView cancels
 * that call and clears the view, so a late success or failure is dropped by the null checks in the
 * callbacks.
 */
package com.belvavik.gs.presenter;

import com.belvavik.gs.bean.GoodsListBean;
import com.belvavik.gs.home.PartGoodListActivity;
import com.belvavik.gs.util.api.ApiAdapter;
import com.belvavik.gs.util.api.ApiManager;
import com.belvavik.gs.util.api.MyCallBack;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.belvavik.gs.util.bean.Request;
import com.belvavik.gs.util.presenter.IPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class MyCollectPresenter implements IPresenter {

    private PartGoodListActivity activity;
    private Call<ObjModeBean<List<GoodsListBean>>> collectCall;

    @Override
    public void attachView(Object view) {
        bindView((IObjModeView)view);
    }

    public MyCollectPresenter(IObjModeView activity){
        bindView(activity);
    }

    /**
     * The cast means any IObjModeView other than a PartGoodListActivity fails here with a
     * ClassCastException.
     */
    public void bindView(IObjModeView activity) {
        this.activity = (PartGoodListActivity) activity;
    }

    @Override
    public void detachView() {
        if(collectCall != null){
            collectCall.cancel();
        }
        activity = null;
    }

    /**
     * Page index and size go in as integers under pi and ps. Each call replaces collectCall, so
     * detachView can cancel only the most recent request.
     */
    public void loadCollectList(int pageIndex,int pageSize){
        Map<String,Object> map = new HashMap<>();
        map.put("pi",pageIndex);
        map.put("ps",pageSize);
        Request<Map<String,Object>> request = new Request(activity,"6A9E0B6E07863E13B54E56794DB2C3F",map);
        collectCall = ApiAdapter.create(ApiManager.class).mycollect(request);
        collectCall.enqueue(new MyCallBack<ObjModeBean<List<GoodsListBean>>>() {
            @Override
            public void onSuc(Response<ObjModeBean<List<GoodsListBean>>> data) {
                if(activity != null){
                    // Success always reaches the view with the fixed code 1 and the unwrapped
                    // response body.
                    activity.loadDataOKWithCode(1,data.body());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if(activity != null){
                    activity.loadDataFailureWithCode(code,msg);
                }
            }
        });
    }
}
