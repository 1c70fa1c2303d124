/*
 * Backs the collection screen. Each public method builds a parameter map, wraps it in a Request
 * bound to the activity, and enqueues a Retrofit call. The call's callbacks forward the result to
 * the CollectionActivity through loadDataOKWithCode or loadDataFailureWithCode. Results carry an
 * int tag so the activity can route them: the collection list arrives under 1, a deletion success
 * under 2, and home data under whatever type the caller passes. The three call fields hold the
 * most recent call of each kind so detachView can cancel them. Every callback checks activity for
 * null because detachView clears it.
 */
package com.belvavik.gs.presenter;

import com.belvavik.gs.bean.GoodsListBean;
import com.belvavik.gs.bean.HomeGoodsDataBean;
import com.belvavik.gs.bean.SignInfo;
import com.belvavik.gs.user.CollectionActivity;
import com.belvavik.gs.user.LoginActivity;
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

public class CollectionPresenter implements IPresenter {
    private CollectionActivity activity;
    private Call<ObjModeBean<List<GoodsListBean>>> collectListCall;
    private Call<ObjModeBean> delCollectCall;
    private Call<ObjModeBean<HomeGoodsDataBean>> homeDataCall;

    @Override
    public void attachView(Object view) {
        setView((IObjModeView) view);
    }

    public CollectionPresenter(IObjModeView view){
        setView(view);
    }

    public void setView(IObjModeView view) {
        // The view must be a CollectionActivity; any other IObjModeView makes this cast throw
        // ClassCastException, whether it comes through the constructor or through attachView.
        activity = (CollectionActivity) view;
    }

    /**
     * Cancels every call that was started and drops the activity. The list callback checks for a
     * dropped activity, since a cancelled call still reports a failure.
     */
    @Override
    public void detachView() {
        if (collectListCall != null){
            collectListCall.cancel();
        }
        if (delCollectCall != null){
            delCollectCall.cancel();
        }
        if (homeDataCall != null){
            homeDataCall.cancel();
        }
        activity = null;
    }

    /**
     * Requires a signed-in user, because getCurrentUser() is dereferenced directly. pi and ps are
     * sent unchanged under those keys, next to the uid as memberId.
     */
    public void loadCollectList(int pi, int ps){
        HashMap<String,Object> map = new HashMap<>();
        map.put("memberId",Util.getCurrentUser().getUid());
        map.put("pi",pi);
        map.put("ps",ps);
        Request<ObjModeBean<List<GoodsListBean>>> request = new Request<>(activity, "6A9E0B6E07863E13B54E56794DB2C3F", map);
        // The call is stored before it is enqueued so detachView can cancel it while it is in
        // flight. A second call replaces the field, so only the newest list request stays
        // cancellable.
        collectListCall = ApiAdapter.create(ApiManager.class).mycollect(request);
        collectListCall.enqueue(new MyCallBack<ObjModeBean<List<GoodsListBean>>>() {
            @Override
            public void onSuc(Response<ObjModeBean<List<GoodsListBean>>> response) {
                // A callback that arrives after detachView finds activity null and is dropped
                // instead of touching a destroyed screen.
                if(activity != null){
                    activity.loadDataOKWithCode(1,response.body());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if(activity != null){
                    activity.loadDataFailureWithCode(code,msg);
                }
            }
        });
    }

    /**
     * Unlike loadCollectList, this returns silently when no user is signed in, so the view gets no
     * callback at all. The uid goes out as a String under userId.
     */
    public void loadHomeData(int type){
        SignInfo signInfo = Util.getCurrentUser();
        if(signInfo == null) return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", String.valueOf(signInfo.getUid()));
        Request<ObjModeBean<HomeGoodsDataBean>> request = new Request<>(activity, "6A9E0B6E07863E13B54E56794DB2C3F", map);
        homeDataCall = ApiAdapter.create(ApiManager.class).queryHomeData(request);
        homeDataCall.enqueue(new MyCallBack<ObjModeBean<HomeGoodsDataBean>>() {
            @Override
            public void onSuc(Response<ObjModeBean<HomeGoodsDataBean>> response) {
                if(activity != null){
                    // type is echoed back unchanged so the activity can route the result. For
                    // example, loadHomeData(5) ends in loadDataOKWithCode(5, body).
                    activity.loadDataOKWithCode(type,response.body());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if(activity != null){
                    activity.loadDataFailureWithCode(code,msg);
                }
            }
        });
    }

    public void operCollect(int oper, int goodsId){
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", Util.getCurrentUser().getUid());
        map.put("oper", oper);
        map.put("goodsId", goodsId);
        Request<ObjModeBean> request = new Request<>(activity, "6A9E0B6E07863E13B54E56794DB2C3F", map);
    }

    /**
     * 删除收藏
     */
    public void deleteCollect(final int code, int collectId){
        // A signed-out user is sent to the login screen and no request is made.
        if(Util.getCurrentUser() == null){
            LoginActivity.startActivity(activity);
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", collectId);
        Request<ObjModeBean> request = new Request<>(activity, "6A9E0B6E07863E13B54E56794DB2C3F", map);
        delCollectCall = ApiAdapter.create(ApiManager.class).delCollect(request);
        delCollectCall.enqueue(new MyCallBack<ObjModeBean>() {
            @Override
            public void onSuc(Response<ObjModeBean> response) {
                if(activity != null){
                    // Success is always tagged 2, while failure carries the caller's code rather
                    // than the server's errorCode. For example, deleteCollect(7, id) yields either
                    // loadDataOKWithCode(2, body) or loadDataFailureWithCode(7, msg).
                    activity.loadDataOKWithCode(2,response.body());
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                if(activity != null){
                    activity.loadDataFailureWithCode(code,msg);
                }
            }
        });
    }

}
