/*
 * Fetches the help-center entries with an empty parameter map and hands the list, or the failure
 * code and message, to a HelpCenterActivity. The view is stored by the constructor or attachView.
 * loadHelpCenter keeps its call in a field, and detachView cancels that call and clears the field.
 */
package com.belvavik.gs.presenter;

import com.belvavik.gs.bean.HelpBean;
import com.belvavik.gs.user.HelpCenterActivity;
import com.belvavik.gs.util.api.ApiAdapter;
import com.belvavik.gs.util.api.ApiManager;
import com.belvavik.gs.util.api.MyCallBack;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.belvavik.gs.util.bean.Request;
import com.belvavik.gs.util.presenter.IPresenter;

import java.util.HashMap;
import java.util.List;

public class HelpCenterPresenter implements IPresenter {

    private HelpCenterActivity activity;
    private retrofit2.Call<ObjModeBean<List<HelpBean>>> call;

    @Override
    public void attachView(Object o) {
        setView((IObjModeView) o);
    }

    public HelpCenterPresenter(IObjModeView view) {
        setView(view);
    }

    public void setView(IObjModeView view) {
        // The parameter is typed as the interface, but any view that is not a HelpCenterActivity
        // throws ClassCastException.
        activity = (HelpCenterActivity) view;
    }

    @Override
    public void detachView() {
        if (call != null) {
            call.cancel();
            // Clearing the field makes a repeated detachView skip the cancel.
            call = null;
        }
    }

    public void loadHelpCenter() {
        HashMap<String, Object> map = new HashMap<>();
        // No parameters are sent; the request carries only the view as its context and the key
        // string.
        Request request = new Request<>(activity, "YOUR_APP_KEY", map);
        call = ApiAdapter.create(ApiManager.class).help_center(request);
        call.enqueue(new MyCallBack<ObjModeBean<List<HelpBean>>>() {
            @Override
            public void onSuc(retrofit2.Response<ObjModeBean<List<HelpBean>>> response) {
                if (activity != null) {
                    // Results always arrive with request code 1.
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
