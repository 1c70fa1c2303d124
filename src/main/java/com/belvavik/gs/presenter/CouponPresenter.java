package com.belvavik.gs.presenter;

import com.belvavik.gs.user.MyCouPonFragment;
import com.belvavik.gs.util.api.ApiAdapter;
import com.belvavik.gs.util.api.ApiManager;
import com.belvavik.gs.util.api.MyCallBack;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.belvavik.gs.util.bean.Request;
import com.belvavik.gs.util.presenter.IPresenter;

import g.b_2;
import g.m;

import java.util.HashMap;
import java.util.Map;

public class CouponPresenter implements IPresenter {
    private b_2<ObjModeBean> bankCall;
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
        Request request = new Request<>(couponFragment.getContext(), "AES_KEY_PLACEHOLDER", params);
        bankCall = ApiAdapter.create(ApiManager.class).selectBank(request);
        bankCall.a(new MyCallBack<ObjModeBean>() {
            @Override
            public void onSuc(m<ObjModeBean> response) {
                if (couponFragment != null)
                    couponFragment.showData(response.f());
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
            bankCall.c();
            bankCall = null;
        }

        couponFragment = null;
    }
}
