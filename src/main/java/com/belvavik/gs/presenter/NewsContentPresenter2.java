/*
 * Fetches one news article's content by id for a NewsWebActivity. setView casts the view to
 * NewsWebActivity, so any other IObjModeView throws ClassCastException when it is constructed or
 * attached. The activity also serves as the Request's Context. detachView cancels the pending call
 * and clears the activity, so late callbacks are dropped.
 */
package com.belvavik.gs.presenter;

import com.belvavik.gs.bean.NewsContentBean;
import com.belvavik.gs.news.NewsWebActivity;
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

public class NewsContentPresenter2 implements IPresenter<IObjModeView> {

    private NewsWebActivity activity;
    public NewsContentPresenter2(IObjModeView v) {
        setView(v);
    }

    public void setView(IObjModeView view) {
        // This cast is the reason the constructor and attachView only accept a NewsWebActivity.
        activity = (NewsWebActivity)view;
    }

    @Override
    public void attachView(IObjModeView view) {
        setView(view);
    }

    @Override
    public void detachView() {
        if (newsContentCall != null)newsContentCall.cancel();
        // Clearing this reference makes the null checks in both callbacks skip delivery after
        // detach.
        activity = null;
    }

    private Call<ObjModeBean<NewsContentBean>> newsContentCall;
    /**获取资讯内容*/
    public void loadNewsContent(int id) {
        Map<String, String> map = new HashMap<>();
        // The id is sent as the string parameter artId.
        map.put("artId",String.valueOf(id));
        Request<Map<String, String>> request = new Request<>(activity, "API_SIGN_KEY_PLACEHOLDER", map);
        newsContentCall = ApiAdapter.create(ApiManager.class).queryNewsContent(request);
        newsContentCall.enqueue(new MyCallBack<ObjModeBean<NewsContentBean>>() {
            @Override
            public void onSuc(Response<ObjModeBean<NewsContentBean>> response) {
                // Success goes to showData rather than loadDataOKWithCode. Failure always reports
                // code 0 and discards the code that onFail received.
                if (activity != null)
                    activity.showData(response.body());
            }
            @Override
            public void onFail(int code, String msg) {
                if (activity != null)
                    activity.loadDataFailureWithCode(0,msg);
            }
        });
    }
}
