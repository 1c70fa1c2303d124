/*
 * Loads a paged join-team list and reports it to the view. It keeps the view twice: as an Activity
 * for building the Request, and as an IObjModeView for the callbacks. Those callbacks go to
 * loadDataOKWithCode with code 1, or to loadDataFailureWithCode.
 */
package com.belvavik.gs.presenter;

import android.app.Activity;

import com.belvavik.gs.bean.goods.JoinTeamListBean;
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

public class JoinTeamPresenter implements IPresenter {

    private Activity activity;
    private IObjModeView view;

    @Override
    public void attachView(Object o) {
        setView((IObjModeView) o);
    }

    public JoinTeamPresenter(IObjModeView object) {
        setView(object);
    }

    public void setView(IObjModeView object) {
        // The object must be both an Activity and an IObjModeView, or this cast throws
        // ClassCastException.
        activity = (Activity) object;
        view = object;
    }


    @Override
    public void detachView() {
        if (joinTeamListCall != null) {
            joinTeamListCall.cancel();
        }

        activity = null;
    }

    /**
     * JoinTeam列表
     */
    private Call<ObjModeBean<JoinTeamListBean>> joinTeamListCall;

    public void loadJoinTeamList(int pageIndex, int pageSize) {
        Map<String, Object> params = new HashMap<>();

        // pageIndex goes under "pi" and pageSize under "ps", the same keys the comment-list
        // presenters use.
        params.put("pi", pageIndex);
        params.put("ps", pageSize);

        Request<Map<String, Object>> request = new Request<Map<String, Object>>(activity
                , "YOUR_API_KEY", params);
        joinTeamListCall = ApiAdapter.create(ApiManager.class).getJoinTeamList(request);
        joinTeamListCall.enqueue(new MyCallBack<ObjModeBean<JoinTeamListBean>>() {
            @Override
            public void onSuc(Response<ObjModeBean<JoinTeamListBean>> response) {
                // The null test reads view, which setView fills with the same object it stores in
                // activity.
                if (view != null)
                    view.loadDataOKWithCode(1, response.body());
            }

            @Override
            public void onFail(int errorCode, String message) {
                if (view != null)
                    view.loadDataFailureWithCode(errorCode, message);
            }
        });
    }
}
