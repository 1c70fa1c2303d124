/*
 * Fetches help or about-center content for WebContentActivity. loadHelp sends the id as "bjid" and
 * reports with code 1, while loadAbout sends it as "itemId" and reports with code 2, so the
 * activity tells the two responses apart by code. Failures of either pass the server's error code
 * and message. Each request is stored so detachView can cancel it.
 */
package com.belvavik.gs.presenter;

import com.belvavik.gs.WebContentActivity;
import com.belvavik.gs.bean.AboutCenterResponseBean;
import com.belvavik.gs.bean.HelpResponseBean;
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

public class WebContentPresenter implements IPresenter
{

    /**
     * Cast from the view in setView, so the view must be a WebContentActivity.
     */
    private WebContentActivity activity;
    private Call<ObjModeBean<HelpResponseBean>> helpCall;
    private Call<ObjModeBean<AboutCenterResponseBean>> aboutCall;

    @Override
    public void attachView(Object view)
    {
        setView((IObjModeView<Object>) view);
    }

    public WebContentPresenter(IObjModeView v)
    {
        setView(v);
    }

    public void setView(IObjModeView v)
    {
        activity = (WebContentActivity) v;
    }

    @Override
    public void detachView()
    {
        // Cancels any request still in flight and releases the view.
        if (helpCall != null)
        {
            helpCall.cancel();
            helpCall = null;
        }
        if (aboutCall != null)
        {
            aboutCall.cancel();
            aboutCall = null;
        }
        activity = null;
    }

    /**
     * A new call replaces helpCall, so only the latest help request can be cancelled; the id is
     * passed unchanged, null included.
     */
    public void loadHelp(String id)
    {
        Map<String, Object> map = new HashMap<>();
        map.put("bjid", id);
        Request request = new Request<>(activity, "YOUR_API_KEY", map);
        helpCall = ApiAdapter.create(ApiManager.class).helpContent(request);
        helpCall.enqueue(new MyCallBack<ObjModeBean<HelpResponseBean>>()
        {
            @Override
            public void onSuc(Response<ObjModeBean<HelpResponseBean>> response)
            {
                // The activity field is cleared in detachView, so this check skips a
                // detached view.
                if (activity != null)
                    activity.loadDataOKWithCode(1, response.body());
            }

            @Override
            public void onFail(int errorCode, String failMsg)
            {
                if (activity != null)
                    activity.loadDataFailureWithCode(errorCode, failMsg);
            }
        });

    }

    /**
     * Follows the same flow as loadHelp against the about-center endpoint, with its own call field
     * so both requests can be pending at once.
     */
    public void loadAbout(String id)
    {
        Map<String, Object> map = new HashMap<>();
        map.put("itemId", id);
        Request request = new Request<>(activity, "YOUR_API_KEY", map);
        aboutCall = ApiAdapter.create(ApiManager.class).aboutCenter(request);
        aboutCall.enqueue(new MyCallBack<ObjModeBean<AboutCenterResponseBean>>()
        {
            @Override
            public void onSuc(Response<ObjModeBean<AboutCenterResponseBean>> response)
            {
                if (activity != null)
                    activity.loadDataOKWithCode(2, response.body());
            }

            @Override
            public void onFail(int errorCode, String failMsg)
            {
                if (activity != null)
                    activity.loadDataFailureWithCode(errorCode, failMsg);
            }
        });

    }

}
