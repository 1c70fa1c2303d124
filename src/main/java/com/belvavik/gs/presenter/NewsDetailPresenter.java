/*
 * Loads one page of news items for a category and returns it to a NewsDetailFragment, tagged with
 * the caller's op value. setView casts the view to NewsDetailFragment, and the fragment's context
 * is used to sign the request. Both callbacks check the fragment field for null. detachView clears
 * that field after cancelling the call, so results that arrive after detach are dropped.
 */
package com.belvavik.gs.presenter;

import com.belvavik.gs.bean.NewsListBean;
import com.belvavik.gs.news.NewsDetailFragment;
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

public class NewsDetailPresenter implements IPresenter<IObjModeView> {

    private NewsDetailFragment fragment;

    public NewsDetailPresenter(IObjModeView view) {
        setView(view);
    }

    public void setView(IObjModeView view) {
        fragment = (NewsDetailFragment) view;
    }

    @Override
    public void attachView(IObjModeView view) {
        setView(view);
    }

    @Override
    public void detachView() {
        if (newsListCall != null) newsListCall.cancel();
        fragment = null;
    }

    private Call<ObjModeBean<List<NewsListBean>>> newsListCall;

    /**
     * 获取资讯列表
     */
    public void loadNewsList(final int op, int categoryId, int pi, int ps) {
        // cateId, pi and ps are all sent as strings.
        Map<String, String> map = new HashMap<>();
        map.put("cateId", String.valueOf(categoryId));
        map.put("pi", String.valueOf(pi));
        map.put("ps", String.valueOf(ps));
        // This must only be called while a fragment is attached, because the field is null after
        // detachView and getContext is called on it here.
        Request<Map<String, String>> request = new Request<>(fragment.getContext(), "API_SIGN_KEY_PLACEHOLDER", map);
        newsListCall = ApiAdapter.create(ApiManager.class).queryNewsList(request);
        newsListCall.enqueue(new MyCallBack<ObjModeBean<List<NewsListBean>>>() {
            @Override
            public void onSuc(Response<ObjModeBean<List<NewsListBean>>> response) {
                // op is echoed unchanged on success and failure, so the fragment can tell, for
                // example, a refresh from a next-page load. The failure code is dropped.
                if (fragment != null)
                    fragment.loadDataOKWithCode(op, response.body());
            }

            @Override
            public void onFail(int code, String msg) {
                if (fragment != null)
                    fragment.loadDataFailureWithCode(op, msg);
            }
        });
    }
}
