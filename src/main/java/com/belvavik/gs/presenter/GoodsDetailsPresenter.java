/*
 * Backs GoodsDetailsActivity. loadGoodsDetails fetches one product and passes the body to
 * showData. addToCart posts a cart entry and answers under the code the caller chose. Calls are
 * kept in fields so detachView can cancel them before clearing activity, and every callback checks
 * activity for null. Parameters go out as Strings, including the uid, quantity and attribute id.
 */
package com.belvavik.gs.presenter;

import com.belvavik.gs.bean.AddShopCarBean;
import com.belvavik.gs.bean.HotGoodsDetails;
import com.belvavik.gs.bean.SignInfo;
import com.belvavik.gs.goods.GoodsDetailsActivity;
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

public class GoodsDetailsPresenter implements IPresenter {
    private GoodsDetailsActivity activity;
    private Call<ObjModeBean<HotGoodsDetails>> goodsDetailsCall;
    private Call<ObjModeBean> collectCall;
    private Call<ObjModeBean<AddShopCarBean>> addCartCall;

    @Override
    public void attachView(Object view) {
        setView((IObjModeView) view);
    }

    public GoodsDetailsPresenter(IObjModeView view){
        setView(view);
    }
    public void setView(IObjModeView view) {
        // The view must be a GoodsDetailsActivity; other types fail at this cast.
        this.activity = (GoodsDetailsActivity) view;
    }

    @Override
    public void detachView() {
        if (goodsDetailsCall != null){
            goodsDetailsCall.cancel();
        }
        if (collectCall != null){
            collectCall.cancel();
        }
        if (addCartCall != null){
            addCartCall.cancel();
        }
        // activity is cleared after the cancels, so any callback that still runs is ignored.
        activity = null;
    }

    public void loadGoodsDetails(String gId){
        HashMap<String, Object> map = new HashMap<>();
        SignInfo signInfo = Util.getCurrentUser();
        if (signInfo != null){
            // memId is added only for a signed-in user. A guest still gets the details, just
            // without this key.
            map.put("memId",String.valueOf(signInfo.getUid()));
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
            public void onFail(int code, String msg) {
                if(activity != null){
                    activity.loadDataFailureWithCode(code,msg);
                }
            }
        });
    }

    public void operCollect(int type, String goodsId, int oper){
        HashMap<String, Object> map = new HashMap<>();
        map.put("goodsId", goodsId);
        map.put("oper", String.valueOf(oper));
        Request<ObjModeBean> request = new Request<>(activity, "6A9E0B6E07863E13B54E56794DB2C3F", map);
    }

    /**
     * 添加到购物车
     */
    public void addToCart(final int code, String gId, int goodsNum, int attrId){
        // The caller's code tags both outcomes. For example, addToCart(4, ...) yields
        // loadDataOKWithCode(4, body) or loadDataFailureWithCode(4, msg); the server's error code
        // in codes is not passed on.
        HashMap<String, Object> map = new HashMap<>();
        map.put("goodsId",gId);
        map.put("goodsNum",String.valueOf(goodsNum));
        map.put("attrId",String.valueOf(attrId));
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
            public void onFail(int codes, String msg) {
                if(activity != null){
                    activity.loadDataFailureWithCode(code,msg);
                }
            }
        });
    }

}
