/*
 * Queries the member's coupons by use state and reports the result to MyCouPonFragment. The view
 * is cast to MyCouPonFragment, so other view types throw ClassCastException. loadBankCards sends
 * "use_state" and "memid" through selectBank, passing the body to showData or the failure to
 * loadDataFailureWithCode. detachView cancels the call and drops the fragment.
 */
package com.belvavik.gs.presenter;

import com.belvavik.gs.user.MyCouPonFragment;
import com.belvavik.gs.util.api.ApiAdapter;
import com.belvavik.gs.util.api.ApiManager;
import com.belvavik.gs.util.api.MyCallBack;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.belvavik.gs.util.bean.Request;
import com.belvavik.gs.util.presenter.IPresenter;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;
import java.util.Map;

public class CouponPresenter implements IPresenter {
    private Call<ObjModeBean> bankCall;
    private MyCouPonFragment couponFragment;


    @Override
    public void attachView(Object view) {
        setView((IObjModeView) view);
    }

    public CouponPresenter(IObjModeView view) {
        setView(view);
    }

    public void setView(IObjModeView view) {
        this.couponFragment = (MyCouPonFragment) view;
    }


    /**查询 获取优惠券*/
    public void loadBankCards(String memberid, String use_state) {
        Map<String, Object> params = new HashMap<>();
        params.put("use_state", use_state);
        params.put("memid", memberid);
        // The Request is built from the fragment's context, so this method must not be called
        // after detachView, when couponFragment is null.
        Request request = new Request<>(couponFragment.getContext(), "AES_KEY_PLACEHOLDER", params);
        bankCall = ApiAdapter.create(ApiManager.class).selectBank(request);
        bankCall.enqueue(new MyCallBack<ObjModeBean>() {
            @Override
            public void onSuc(Response<ObjModeBean> response) {
                if (couponFragment != null)
                    couponFragment.showData(response.body());
            }

            @Override
            public void onFail(int code, String msg) {
                if (null != couponFragment)
                    couponFragment.loadDataFailureWithCode(code, msg);
            }
        });
    }

    @Override
    public void detachView() {
        if (bankCall != null) {
            bankCall.cancel();
            bankCall = null;
        }

        // Clearing the fragment makes the null checks in onSuc and onFail drop any response that
        // arrives after detach.
        couponFragment = null;
    }
}
