/*
 * Loads a page of recommended items for a PayResultActivity. loadRecommendList builds the paging
 * parameters, adds the user id when someone is signed in, and enqueues the call. It forwards the
 * SearchBean response with code 1 or the failure with the server's code. detachView cancels the
 * stored call and clears the activity.
 */
package com.belvavik.gs.presenter;

import com.belvavik.gs.bean.SearchBean;
import com.belvavik.gs.bean.SignInfo;
import com.belvavik.gs.shoppingcart.PayResultActivity;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.api.ApiAdapter;
import com.belvavik.gs.util.api.ApiManager;
import com.belvavik.gs.util.api.MyCallBack;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.belvavik.gs.util.bean.Request;
import com.belvavik.gs.util.presenter.IPresenter;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class RecommendPresenter implements IPresenter {

    private PayResultActivity activity;
    private Call<ObjModeBean<SearchBean>> recommendCall;

    @Override
    public void attachView(Object view) {
        bindView((IObjModeView)view);
    }

    public RecommendPresenter(IObjModeView activity){
        bindView(activity);
    }

    public void bindView(IObjModeView activity) {
        // The cast means only a PayResultActivity can be bound.
        this.activity = (PayResultActivity) activity;
    }

    @Override
    public void detachView() {
        if(recommendCall != null){
           recommendCall.cancel();
        }
        activity = null;
    }

    /**
     * Works without a signed-in user, in which case userId is simply left out. Unlike the other
     * presenters, the user is read on each call rather than cached at bind time.
     */
    public void loadRecommendList(int pageIndex,int pageSize){
        HashMap<String,Object> params = new HashMap<>();
        SignInfo user = Util.getCurrentUser();
        if(user != null){
            params.put("userId",user.getUid());
        }
        params.put("pi",pageIndex);
        params.put("ps",pageSize);
        Request<HashMap<String,Object>> request = new Request(activity,"6A9E0B6E07863E13B54E56794DB2C3F",params);
        recommendCall = ApiAdapter.create(ApiManager.class).getRecommendList(request);
        recommendCall.enqueue(new MyCallBack<ObjModeBean<SearchBean>>() {
            @Override
            public void onSuc(Response<ObjModeBean<SearchBean>> data) {
                // Success is reported with the fixed code 1 and the unwrapped body.
                activity.loadDataOKWithCode(1,data.body());
            }

            @Override
            public void onFail(int code, String msg) {
                if(activity != null){
                    // Failures pass the server's code and message through unchanged.
                    activity.loadDataFailureWithCode(code,msg);
                }
            }
        });
    }
}
