/*
 * Drives four independent loads for the home screen: overall home data, a paged goods list,
 * recommendations and page titles. Each load builds a Request from the fragment's context,
 * enqueues it through the API adapter and keeps the call in its own field. On success it passes
 * the response body to the fragment together with the caller's request code. detachView cancels
 * whichever of the four calls were started and clears the fragment, so late callbacks are dropped
 * by their null checks.
 */
package com.belvavik.gs.presenter;

import com.belvavik.gs.HomeFragment;
import com.belvavik.gs.bean.GoodsListBean;
import com.belvavik.gs.bean.HomeGoodsDataBean;
import com.belvavik.gs.bean.HomeRecomBean;
import com.belvavik.gs.bean.HomeTitle;
import com.belvavik.gs.bean.SignInfo;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.api.ApiAdapter;
import com.belvavik.gs.util.api.ApiManager;
import com.belvavik.gs.util.api.MyCallBack;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.belvavik.gs.util.bean.Request;
import com.belvavik.gs.util.presenter.IPresenter;

import java.util.HashMap;
import java.util.List;

public class HomePresenter implements IPresenter {

    /**
     * Holds the HomeFragment view; it is null after detachView, and each callback checks it before
     * use.
     */
    private HomeFragment activity;
    /**
     * One field per load lets detachView cancel each kind separately; calling the same load twice
     * replaces its field, so only the newer call can still be cancelled.
     */
    private retrofit2.Call<ObjModeBean<HomeGoodsDataBean>> homeDataCall;
    private retrofit2.Call<ObjModeBean<List<GoodsListBean>>> homeGoodsListCall;
    private retrofit2.Call<ObjModeBean<HomeRecomBean>> homeRecomCall;
    private retrofit2.Call<ObjModeBean<List<HomeTitle>>> homeTitleCall;

    private SignInfo currentUser;

    @Override
    public void attachView(Object o) {
        setView((IObjModeView) o);
    }

    public HomePresenter(IObjModeView view) {
        setView(view);
    }

    public void setView(IObjModeView view) {
        activity = (HomeFragment) view;
        // The current user is read again on every attach, so it reflects the user at that moment.
        currentUser = Util.getCurrentUser();
    }

    @Override
    public void detachView() {
        // Each field is checked separately because any of the four loads may never have been
        // started.
        if (homeDataCall != null) {
            homeDataCall.cancel();
        }
        if (homeGoodsListCall != null) {
            homeGoodsListCall.cancel();
        }
        if (homeRecomCall != null) {
            homeRecomCall.cancel();
        }
        if (homeTitleCall != null) {
            homeTitleCall.cancel();
        }
        activity = null;
    }

    public void loadHomeData(final int requestCode) {
        HashMap<String, Object> map = new HashMap<>();
        // activity.getContext() throws NullPointerException if this runs after detachView, so
        // loads must be started only while a fragment is attached.
        Request request = new Request<>(activity.getContext(), "YOUR_APP_KEY", map);
        homeDataCall = ApiAdapter.create(ApiManager.class).queryHomeData(request);
        homeDataCall.enqueue(new MyCallBack<ObjModeBean<HomeGoodsDataBean>>() {
            @Override
            public void onSuc(retrofit2.Response<ObjModeBean<HomeGoodsDataBean>> response) {
                if (activity != null) {
                    // The caller's requestCode is echoed back so the fragment can tell which of
                    // its loads answered; failures are reported with only the code and message,
                    // without it.
                    activity.loadDataOKWithCode(requestCode, response.body());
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

    public void loadHomeGoodsList( final int requestCode, int pi, int ps) {
        HashMap<String, Object> map = new HashMap<>();
        // Page index and size are sent as strings here, where the other presenters send integers:
        // loadHomeGoodsList(5, 2, 10) sends pi="2" and ps="10".
        map.put("pi",String.valueOf(pi));
        map.put("ps",String.valueOf(ps));
        Request request = new Request<>(activity.getContext(), "YOUR_APP_KEY", map);
        homeGoodsListCall = ApiAdapter.create(ApiManager.class).queryHomeDataThree(request);
        homeGoodsListCall.enqueue(new MyCallBack<ObjModeBean<List<GoodsListBean>>>() {
            @Override
            public void onSuc(retrofit2.Response<ObjModeBean<List<GoodsListBean>>> response) {
                if (activity != null) {
                    activity.loadDataOKWithCode(requestCode, response.body());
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

    public void loadHomeRecom(final int requestCode) {
        HashMap<String, Object> map = new HashMap<>();
        Request request = new Request<>(activity.getContext(), "YOUR_APP_KEY", map);
        homeRecomCall = ApiAdapter.create(ApiManager.class).queryHomeRecom(request);
        homeRecomCall.enqueue(new MyCallBack<ObjModeBean<HomeRecomBean>>() {
            @Override
            public void onSuc(retrofit2.Response<ObjModeBean<HomeRecomBean>> response) {
                if (activity != null) {
                    activity.loadDataOKWithCode(requestCode, response.body());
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

    public void loadHomeTitles(final int requestCode) {
        HashMap<String, Object> map = new HashMap<>();
        Request request = new Request<>(activity.getContext(), "YOUR_APP_KEY", map);
        homeTitleCall = ApiAdapter.create(ApiManager.class).queryHomePageTitle(request);
        homeTitleCall.enqueue(new MyCallBack<ObjModeBean<List<HomeTitle>>>() {
            @Override
            public void onSuc(retrofit2.Response<ObjModeBean<List<HomeTitle>>> response) {
                if (activity != null) {
                    activity.loadDataOKWithCode(requestCode, response.body());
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
