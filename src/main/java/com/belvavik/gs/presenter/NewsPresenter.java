/*
 * Fetches the list of news categories for a NewsFragment and passes it back tagged with the
 * caller's op value. setView casts the view to NewsFragment, and the fragment's context signs the
 * request. detachView cancels the pending call and clears the fragment, which the null checks in
 * both callbacks rely on.
 */
package com.belvavik.gs.presenter;

import com.belvavik.gs.bean.NewsCategoryListBean;
import com.belvavik.gs.news.NewsFragment;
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

public class NewsPresenter implements IPresenter<IObjModeView> {

    private NewsFragment fragment;

    public NewsPresenter(IObjModeView view) {
        setView(view);
    }

    public void setView(IObjModeView view) {
        fragment = (NewsFragment) view;
    }

    @Override
    public void attachView(IObjModeView view) {
        setView(view);
    }

    @Override
    public void detachView() {
        if (categoryCall != null) categoryCall.cancel();
        fragment = null;
    }

    private Call<ObjModeBean<List<NewsCategoryListBean>>> categoryCall;

    /**获取资讯类别*/
    public void loadCategories(final int op) {
        // The map stays empty, so the request carries no parameters of its own.
        Map<String, String> map = new HashMap<>();
        // This must only be called while a fragment is attached, because the field is null after
        // detachView.
        Request<Map<String, String>> request = new Request<>(fragment.getContext(), "API_SIGN_KEY_PLACEHOLDER", map);
        categoryCall = ApiAdapter.create(ApiManager.class).queryNewsCategory(request);
        categoryCall.enqueue(new MyCallBack<ObjModeBean<List<NewsCategoryListBean>>>() {
            @Override
            public void onSuc(Response<ObjModeBean<List<NewsCategoryListBean>>> response) {
                // op is passed back unchanged on both paths; the failure code from onFail is not
                // passed on.
                if (fragment != null) fragment.loadDataOKWithCode(op, response.body());
            }

            @Override
            public void onFail(int code, String msg) {
                if (fragment != null)fragment.loadDataFailureWithCode(op, msg);
            }
        });
    }
}
