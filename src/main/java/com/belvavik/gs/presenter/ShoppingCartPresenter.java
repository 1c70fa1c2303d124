/*
 * Runs the shopping cart fragment's server requests: loading the cart, deleting a line, changing a
 * line's goods and count, and setting selection for some or all lines. Each method enqueues a call
 * and reports the reply to the ShoppingcartFragment. The list goes through showData, the other
 * replies through loadDataOKWithCode with codes 1 to 4, and failures pass the server code and
 * message. Calls are kept in fields so detachView can cancel them, and each callback checks the
 * fragment for null, so replies after detaching are dropped.
 */
package com.belvavik.gs.presenter;

import com.belvavik.gs.bean.AddShopCarBean;
import com.belvavik.gs.bean.ShoppingCartBean;
import com.belvavik.gs.bean.SignInfo;
import com.belvavik.gs.shoppingcart.ShoppingcartFragment;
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

public class ShoppingCartPresenter implements IPresenter {

    private ShoppingcartFragment fragment;
    /**
     * Shared by deleteBucket, chooseGoods2 and chooseAllGoods2. Each of them overwrites it, so
     * detachView cancels only the most recent of the three, and earlier replies are stopped by the
     * fragment check.
     */
    private Call<ObjModeBean> chooseCall;
    private Call<ObjModeBean<List<ShoppingCartBean>>> bucketListCall;
    private Call<ObjModeBean> unusedCall;
    private Call<ObjModeBean<AddShopCarBean>> operCall;

    @Override
    public void attachView(Object view) {
        setView((IObjModeView) view);
    }

    public ShoppingCartPresenter(IObjModeView view) {
        setView(view);
    }

    public void setView(IObjModeView view) {
        // The view must be a ShoppingcartFragment, or the cast throws.
        fragment = (ShoppingcartFragment) view;
    }

    /**
     * 加载购物车列表
     *
     * @param sighInfo
     */
    public void loadBucketList(SignInfo sighInfo) {
        Map<String, Object> params = new HashMap<>();
        // Sends the given user's uid as memId, so sighInfo must not be null. This is the only
        // request here built with getActivity() rather than getContext().
        params.put("memId", sighInfo.getUid());
        Request request = new Request<>(fragment.getActivity(), "YOUR_APP_KEY", params);
        bucketListCall = ApiAdapter.create(ApiManager.class).getBucketList(request);
        bucketListCall.enqueue(new MyCallBack<ObjModeBean<List<ShoppingCartBean>>>() {
            @Override
            public void onSuc(Response<ObjModeBean<List<ShoppingCartBean>>> response) {
                if (fragment != null) {
                    fragment.showData(response.body());
                }
            }

            @Override
            public void onFail(int code, String desc) {
                if (fragment != null) {
                    fragment.loadDataFailureWithCode(code, desc);
                }
            }
        });
    }

    /**
     * 删除购物车中的商品
     *
     * @param id
     */
    public void deleteBucket(int id) {
        Map<String, Object> params = new HashMap<>();
        params.put("bId", id);
        // Every method here except loadBucketList takes the member id from Util.getCurrentUser(),
        // which must return a signed-in user.
        params.put("memId", Util.getCurrentUser().getUid());
        Request request = new Request<>(fragment.getContext(), "YOUR_APP_KEY", params);
        chooseCall = ApiAdapter.create(ApiManager.class).delBucket(request);
        chooseCall.enqueue(new MyCallBack<ObjModeBean>() {
            @Override
            public void onSuc(Response<ObjModeBean> response) {
                if (fragment != null) {
                    fragment.loadDataOKWithCode(1, response.body());
                }
            }

            @Override
            public void onFail(int code, String desc) {
                if (fragment != null) {
                    fragment.loadDataFailureWithCode(code, desc);
                }
            }
        });
    }

    /**
     * 加购物车
     *
     * @param count
     * @param pId
     */
    public void operateBucket(String gId, int count, int pId, int bId) {
        Map<String, Object> params = new HashMap<>();
        params.put("gId", gId);
        // A bId of -1 leaves the bId key out. For example, operateBucket("g1", 2, 5, -1) sends
        // gId, count, memId and pId only, while a bId of 7 also adds bId 7.
        if (bId != -1) {
            params.put("bId", bId);
        }
        params.put("count", count);
        params.put("memId", Util.getCurrentUser().getUid());
        params.put("pId", pId);
        // getContext() and getActivity() are called on the fragment field, so after detachView has
        // set it to null, any request method here throws NullPointerException.
        Request request = new Request<>(fragment.getContext(), "YOUR_APP_KEY", params);
        operCall = ApiAdapter.create(ApiManager.class).operBucket(request);
        operCall.enqueue(new MyCallBack<ObjModeBean<AddShopCarBean>>() {
            @Override
            public void onSuc(Response<ObjModeBean<AddShopCarBean>> response) {
                if (fragment != null) {
                    fragment.loadDataOKWithCode(2, response.body());
                }
            }

            @Override
            public void onFail(int code, String desc) {
                if (fragment != null) {
                    fragment.loadDataFailureWithCode(code, desc);
                }
            }
        });
    }

    /**
     * 选中商品
     *
     * @param goodsList
     */
    public void chooseGoods2(List<ShoppingCartBean> goodsList) {
        // The list itself becomes the Request payload, in place of a parameter map.
        Request request = new Request<>(fragment.getContext(), "YOUR_APP_KEY", goodsList);
        chooseCall = ApiAdapter.create(ApiManager.class).chooseGoods(request);
        chooseCall.enqueue(new MyCallBack<ObjModeBean>() {
            @Override
            public void onSuc(Response<ObjModeBean> response) {
                if (fragment != null) {
                    fragment.loadDataOKWithCode(3, response.body());
                }
            }

            @Override
            public void onFail(int code, String desc) {
                if (fragment != null) {
                    fragment.loadDataFailureWithCode(code, desc);
                }
            }
        });
    }

    /**
     * 全部选中
     *
     * @param checked
     */
    public void chooseAllGoods2(int checked) {
        Map<String, Object> params = new HashMap<>();
        // isChoose carries the caller's int as given and is sent with userId, not memId as in the
        // other cart requests.
        params.put("isChoose", checked);
        params.put("userId", Util.getCurrentUser().getUid());
        Request request = new Request<>(fragment.getContext(), "YOUR_APP_KEY", params);
        chooseCall = ApiAdapter.create(ApiManager.class).chooseAllGoods(request);
        chooseCall.enqueue(new MyCallBack<ObjModeBean>() {
            @Override
            public void onSuc(Response<ObjModeBean> response) {
                if (fragment != null) {
                    fragment.loadDataOKWithCode(4, response.body());
                }
            }

            @Override
            public void onFail(int code, String desc) {
                if (fragment != null) {
                    fragment.loadDataFailureWithCode(code, desc);
                }
            }
        });
    }

    /**
     * Cancels and nulls the stored calls and releases the fragment, so late replies no longer
     * reach it.
     */
    @Override
    public void detachView() {
        if (chooseCall != null) {
            chooseCall.cancel();
            // Nulling each field after cancelling means a second detachView finds nothing left to
            // cancel.
            chooseCall = null;
        }
        if (bucketListCall != null) {
            bucketListCall.cancel();
            bucketListCall = null;
        }
        if (unusedCall != null) {
            unusedCall.cancel();
            unusedCall = null;
        }
        if (operCall != null) {
            operCall.cancel();
            operCall = null;
        }
        fragment = null;
    }
}
