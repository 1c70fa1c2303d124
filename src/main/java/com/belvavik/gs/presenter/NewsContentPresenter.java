/*
 * Loads the content of one news article for a PartnerActivity. The activity is bound through the
 * constructor or attachView. loadNewsContent sends the article id and passes the body to showData.
 * detachView cancels the stored call and drops the view, so a response arriving afterwards is
 * ignored.
 */
package com.belvavik.gs.presenter;

import com.belvavik.gs.bean.NewsContentBean;
import com.belvavik.gs.home.PartnerActivity;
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

public class NewsContentPresenter implements IPresenter {

    private PartnerActivity activity;
    private Call<ObjModeBean<NewsContentBean>> contentCall;

    @Override
    public void attachView(Object view) {
        bindView((IObjModeView)view);
    }

    public NewsContentPresenter(IObjModeView activity){
        bindView(activity);
    }

    public void bindView(IObjModeView activity) {
        // Binding casts to PartnerActivity, so any other view type fails here with a
        // ClassCastException.
        this.activity = (PartnerActivity) activity;
    }

    /**
     * The numeric id is sent as a string under artId; for example, 42 becomes "42".
     */
    public void loadNewsContent(int newsId){
        Map<String,String> params = new HashMap<>();
        params.put("artId",String.valueOf(newsId));
        Request<Map<String,String>> request = new Request(activity,"6A9E0B6E07863E13B54E56794DB2C3F", params);
        contentCall = ApiAdapter.create(ApiManager.class).queryNewsContent(request);
        contentCall.enqueue(new MyCallBack<ObjModeBean<NewsContentBean>>() {
            @Override
            public void onSuc(Response<ObjModeBean<NewsContentBean>> data) {
                if(activity != null){
                    activity.showData(data.body());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if(activity != null){
                    // The error code from the callback is discarded: the view always receives 0
                    // together with the message.
                    activity.loadDataFailureWithCode(0,msg);
                }
            }
        });
    }

    @Override
    public void detachView() {
        if(contentCall != null){
            contentCall.cancel();
        }
        activity = null;
    }
}
