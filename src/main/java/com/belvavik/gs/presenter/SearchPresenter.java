/*
 * Sends a search with parameters built by the caller and shows the reply on the SearchActivity, or
 * passes the failure code and message to it. The one call field lets detachView cancel the pending
 * search after the activity reference is cleared.
 */
package com.belvavik.gs.presenter;

import com.belvavik.gs.SearchActivity;
import com.belvavik.gs.bean.SearchBean;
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

public class SearchPresenter implements IPresenter {
    private SearchActivity searchActivity;
    private Call<ObjModeBean<SearchBean>> searchCall;

    @Override
    public void attachView(Object view) {
        setView((IObjModeView) view);
    }

    public SearchPresenter(IObjModeView view) {
        setView(view);
    }

    public void setView(IObjModeView view) {
        // Only a SearchActivity is accepted; any other view throws ClassCastException.
        searchActivity = (SearchActivity) view;
    }

    @Override
    public void detachView() {
        searchActivity = null;
        if (searchCall != null) {
            searchCall.cancel();
        }
    }

    /**
     * The params map goes into the Request as given. A new search replaces searchCall, so
     * detachView cancels only the latest one, while the null check stops older replies.
     */
    public void search2(HashMap<String, Object> params) {
        Request request = new Request<>(searchActivity, "YOUR_APP_KEY", params);
        searchCall = ApiAdapter.create(ApiManager.class).search(request);
        searchCall.enqueue(new MyCallBack<ObjModeBean<SearchBean>>() {
            @Override
            public void onSuc(Response<ObjModeBean<SearchBean>> response) {
                if (searchActivity != null) {
                    searchActivity.showData(response.body());
                }
            }

            @Override
            public void onFail(int code, String desc) {
                if (searchActivity != null) {
                    searchActivity.loadDataFailureWithCode(code, desc);
                }
            }
        });
    }
}
