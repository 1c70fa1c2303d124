/*
 * Starts the payment screen's network requests and sends each reply to the PayActivity with a
 * number that tells the screen which request answered. Each load method builds a parameter map and
 * wraps it in a Request bound to the activity. It then enqueues a call from ApiAdapter and keeps
 * that call in a field so detachView can cancel it. Every callback checks payActivity first, so
 * once detachView has cleared it, late replies are dropped. Pay info replies use 1 or 2, wallet 4
 * and trade number 5, and SharesPointCallBack reports through the same activity under 3.
 */
package com.belvavik.gs.presenter;

import com.belvavik.gs.bean.OrderResult;
import com.belvavik.gs.bean.SharesPoint;
import com.belvavik.gs.bean.WalletBean;
import com.belvavik.gs.shoppingcart.PayActivity;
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

public class PayPresenter implements IPresenter {

    /**
     * Package-private so SharesPointCallBack can reach the activity; it is also the Context passed
     * into each Request built here.
     */
    PayActivity payActivity;
    /**
     * Each call field holds only the latest request of its kind: a second load replaces the
     * reference, so detachView cancels the newest one, and an older reply is still stopped by the
     * payActivity null check.
     */
    private Call<ObjModeBean<OrderResult>> payInfoCall;
    private Call<ObjModeBean<SharesPoint>> sharesPointCall;
    private Call<ObjModeBean<WalletBean>> walletCall;
    private Call<ObjModeBean<Object>> payLancallCall;

    @Override
    public void attachView(Object view) {
        setView((IObjModeView) view);
    }

    public PayPresenter(IObjModeView view) {
        setView(view);
    }

    public void setView(IObjModeView view) {
        // The cast requires a PayActivity; any other IObjModeView throws ClassCastException here.
        payActivity = (PayActivity) view;
    }

    /**
     * Cancels pay-info, shares-point, wallet and trade-number requests and clears payActivity,
     * so no callback can reach the activity afterwards.
     */
    @Override
    public void detachView() {
        if (payInfoCall != null) {
            payInfoCall.cancel();
        }
        if (sharesPointCall != null) {
            sharesPointCall.cancel();
        }
        if (walletCall != null) {
            walletCall.cancel();
        }
        if (payLancallCall != null) {
            payLancallCall.cancel();
        }
        payActivity = null;
    }

    public void loadPayInfo(String orderId, int payWay) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("payway", payWay);
        Request request = new Request<>(payActivity, "YOUR_APP_KEY", params);
        payInfoCall = ApiAdapter.create(ApiManager.class).getPayInfo(request);
        payInfoCall.enqueue(new MyCallBack<ObjModeBean<OrderResult>>() {

            @Override
            public void onSuc(Response<ObjModeBean<OrderResult>> response) {
                if (payActivity != null) {
                    // Code 1 marks the reply for payWay 1 and code 2 every other payWay; for
                    // example, payWay 2 and payWay 3 both report as 2.
                    if (payWay == 1) {
                        payActivity.loadDataOKWithCode(1, response.body());
                    } else {
                        payActivity.loadDataOKWithCode(2, response.body());
                    }
                }
            }

            @Override
            public void onFail(int code, String desc) {
                if (payActivity != null) {
                    payActivity.loadDataFailureWithCode(code, desc);
                }
            }
        });
    }

    /**
     * Sends outTradeNo under the orderId key, and the reply carries no typed payload.
     */
    public void loadPayLancall(String outTradeNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", outTradeNo);
        Request request = new Request<>(payActivity, "YOUR_APP_KEY", params);
        payLancallCall = ApiAdapter.create(ApiManager.class).payLancall(request);
        payLancallCall.enqueue(new MyCallBack<ObjModeBean<Object>>() {

            @Override
            public void onSuc(Response<ObjModeBean<Object>> response) {
                if (payActivity != null) {
                    payActivity.loadDataOKWithCode(5, response.body());
                }
            }

            @Override
            public void onFail(int code, String desc) {
                if (payActivity != null) {
                    payActivity.loadDataFailureWithCode(code, desc);
                }
            }
        });
    }

    public void loadWallet() {
        Map<String, Object> params = new HashMap<>();
        params.put("pi", 1);
        params.put("ps", 50);
        // Asks for page 1 (pi) of up to 50 (ps) wallet entries for the current user;
        // Util.getCurrentUser() must return a user here or getUid throws.
        params.put("userId", Util.getCurrentUser().getUid());
        Request request = new Request<>(payActivity, "YOUR_APP_KEY", params);
        walletCall = ApiAdapter.create(ApiManager.class).wallet_2_list(request);
        walletCall.enqueue(new MyCallBack<ObjModeBean<WalletBean>>() {
            @Override
            public void onSuc(Response<ObjModeBean<WalletBean>> response) {
                if (payActivity != null) {
                    payActivity.loadDataOKWithCode(4, response.body());
                }
            }

            @Override
            public void onFail(int code, String desc) {
                if (payActivity != null) {
                    payActivity.loadDataFailureWithCode(code, desc);
                }
            }
        });
    }

    // Does nothing.
    public void loadSharesPoint(int pageIndex, int pageSize) {}

}
