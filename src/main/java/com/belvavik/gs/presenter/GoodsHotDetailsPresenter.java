/*
 * Backs GoodsHotDetailsActivity: it loads product details, collects a product, removes a
 * collection entry and adds to the cart. Each action builds a map, wraps it in a Request bound to
 * the activity, enqueues it through ApiManager and forwards the body or failure to the activity.
 * Every action except loadGoodsDetails tags both outcomes with the caller's code. doCollect2 and
 * deleteCollect send a signed-out user to LoginActivity, while addToCart simply returns.
 * detachView cancels the details, delete and cart calls and clears activity, which every callback
 * checks.
 */
package com.belvavik.gs.presenter;

import com.belvavik.gs.bean.AddShopCarBean;
import com.belvavik.gs.bean.HotGoodsDetails;
import com.belvavik.gs.bean.SignInfo;
import com.belvavik.gs.goods.GoodsHotDetailsActivity;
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
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class GoodsHotDetailsPresenter implements IPresenter {
    private GoodsHotDetailsActivity activity;
    private Call<ObjModeBean<HotGoodsDetails>> goodsDetailsCall;
    private Call<ObjModeBean> delCollectCall;
    private Call<ObjModeBean<AddShopCarBean>> addCartCall;
    /**
     * Set by doCollect2. Its callbacks, like the others, are dropped once activity has been
     * cleared.
     */
    private Call<ObjModeBean<HotGoodsDetails>> doCollectCall;

    @Override
    public void attachView(Object view) {
        setView((IObjModeView) view);
    }

    public GoodsHotDetailsPresenter(IObjModeView view){
        setView(view);
    }
    public void setView(IObjModeView view) {
        this.activity = (GoodsHotDetailsActivity) view;
    }

    @Override
    public void detachView() {
        if (goodsDetailsCall != null){
            goodsDetailsCall.cancel();
        }
        if (delCollectCall != null){
            delCollectCall.cancel();
        }
        if (addCartCall != null){
            addCartCall.cancel();
        }
        activity = null;
    }

    public void loadGoodsDetails(String gId){
        HashMap<String, Object> map = new HashMap<>();
        SignInfo signInfo = Util.getCurrentUser();
        if (signInfo != null){
            // The uid becomes a String by concatenation, and memId is left out for guests.
            map.put("memId","" + signInfo.getUid());
        }
        map.put("gId",gId);
        Request<ObjModeBean<HotGoodsDetails>> request = new Request<>(activity, "6A9E0B6E07863E13B54E56794DB2C3F", map);
        goodsDetailsCall = ApiAdapter.create(ApiManager.class).getGoodsDetails(request);
        goodsDetailsCall.enqueue(new MyCallBack<ObjModeBean<HotGoodsDetails>>() {
            @Override
            public void onSuc(Response<ObjModeBean<HotGoodsDetails>> response) {
                if(activity != null){
                    activity.showData(response.body());
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                if(activity != null){
                    // Unlike the other actions, failures here pass the server's errorCode through
                    // unchanged.
                    activity.loadDataFailureWithCode(errorCode,msg);
                }
            }
        });
    }

    public void doCollect2(final int code, String gId, int oper){
        SignInfo signInfo = Util.getCurrentUser();
        // A signed-out user goes to the login screen and no request is made.
        if(signInfo == null) {
            LoginActivity.startActivity(activity);
            return;
        }
        HashMap<String,Object> map = new HashMap<>();
        // memberId and oper go out as Strings; for example, oper 1 is sent as "1".
        map.put("memberId", String.valueOf(signInfo.getUid()));
        map.put("gId",gId);
        map.put("oper",String.valueOf(oper));
        Request<ObjModeBean<HotGoodsDetails>> request = new Request<>(activity, "6A9E0B6E07863E13B54E56794DB2C3F", map);
        doCollectCall = ApiAdapter.create(ApiManager.class).doCollect(request);
        doCollectCall.enqueue(new MyCallBack<ObjModeBean<HotGoodsDetails>>() {
            @Override
            public void onSuc(Response<ObjModeBean<HotGoodsDetails>> response) {
                if(activity != null){
                    activity.loadDataOKWithCode(code,response.body());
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

    /**
     * 删除收藏
     */
    public void deleteCollect(final int code, int id){
        // Same login gate as doCollect2: with no user, the login screen opens and nothing is sent.
        if(Util.getCurrentUser() == null){
            LoginActivity.startActivity(activity);
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("id",id);
        Request<ObjModeBean> request = new Request<>(activity, "6A9E0B6E07863E13B54E56794DB2C3F", map);
        delCollectCall = ApiAdapter.create(ApiManager.class).delCollect(request);
        delCollectCall.enqueue(new MyCallBack<ObjModeBean>() {
            @Override
            public void onSuc(Response<ObjModeBean> response) {
                if(activity != null){
                    activity.loadDataOKWithCode(code,response.body());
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


    /**
     * 添加到购物车
     */
    public void addToCart(final int code, String gId, int pId, int count){
        SignInfo signInfo = Util.getCurrentUser();
        // When nobody is signed in this returns with no callback and no login prompt, unlike
        // doCollect2 and deleteCollect.
        if(signInfo == null) return ;
        HashMap<String, Object> map = new HashMap<>();
        // memId, pId and count go out as ints. GoodsDetailsPresenter.addToCart sends different
        // keys as Strings to the same operBucket call.
        map.put("memId",signInfo.getUid());
        map.put("gId",gId);
        map.put("pId",pId);
        map.put("count",count);
        Request<ObjModeBean<AddShopCarBean>> request = new Request<>(activity, "6A9E0B6E07863E13B54E56794DB2C3F", map);
        addCartCall = ApiAdapter.create(ApiManager.class).operBucket(request);
        addCartCall.enqueue(new MyCallBack<ObjModeBean<AddShopCarBean>>() {
            @Override
            public void onSuc(Response<ObjModeBean<AddShopCarBean>> response) {
                if(activity != null){
                    activity.loadDataOKWithCode(code,response.body());
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                if(activity != null){
                    // Failure reports the caller's code rather than errorCode. For example, a
                    // failing addToCart(6, ...) gives loadDataFailureWithCode(6, msg).
                    activity.loadDataFailureWithCode(code,msg);
                }
            }
        });
    }

}
