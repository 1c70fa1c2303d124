/*
 * Loads the current user's followed shops one page at a time and delivers them as
 * loadDataOKWithCode(1, body) or as a failure. setView keeps the same object twice: as an Activity
 * to build the Request, and as an IObjModeView to receive callbacks, so the view must be both.
 * detachView cancels the call and clears activity. The callbacks test view, not activity, so they
 * rely on the cancellation.
 */
package com.belvavik.gs.presenter;

import android.app.Activity;

import com.belvavik.gs.bean.BrandBean;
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
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class FollowShopPresenter implements IPresenter {

    private Activity activity;
    private IObjModeView view;
    private Call<ObjModeBean<List<BrandBean>>> followShopCall;

    @Override
    public void attachView(Object view) {
        setView((IObjModeView) view);
    }

    public FollowShopPresenter(IObjModeView view){
        setView(view);
    }

    public void setView(IObjModeView view) {
        // This cast throws ClassCastException unless the view is an Activity subclass.
        this.activity = (Activity) view;
        this.view = view;
    }

    @Override
    public void detachView() {
        if(followShopCall != null){
            followShopCall.cancel();
        }
        activity = null;
    }

    /**
     * 加载收藏的店铺列表
     */
    public void loadFollowShops(int pi, int ps){
        SignInfo signInfo = Util.getCurrentUser();
        // With no signed-in user there is no request and no callback.
        if(signInfo == null) return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("pi",pi);
        map.put("ps",ps);
        // pi, ps and the uid go out as ints, not converted to Strings.
        map.put("memberId",signInfo.getUid());
        Request<ObjModeBean<List<BrandBean>>> request = new Request<>(activity, "6A9E0B6E07863E13B54E56794DB2C3F", map);
        followShopCall = ApiAdapter.create(ApiManager.class).getFollowShopList(request);
        followShopCall.enqueue(new MyCallBack<ObjModeBean<List<BrandBean>>>() {
            @Override
            public void onSuc(Response<ObjModeBean<List<BrandBean>>> response) {
                if(view != null){
                    view.loadDataOKWithCode(1,response.body());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if(view != null){
                    view.loadDataFailureWithCode(code,msg);
                }
            }
        });
    }

}
