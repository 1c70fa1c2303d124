/*
 * Unpacks the seven WeChat pay parameters from OrderResult.WxsignBean and passes them to
 * WxPayStandIn.sendPayReq.
 */
package com.belvavik.gs.shoppingcart;

import android.app.Activity;

import com.belvavik.gs.bean.OrderResult;
import com.belvavik.gs.stub.WxPayStandIn;

/**
 * 微信支付：把服务器返回的支付签名交给微信发起支付，结果以 WxPayEvent 返回（PayActivity 订阅）。
 */
public class WxPayHelper {

    public WxPayHelper(Activity activity) {
    }

    /**
     * sign must be non-null. Its values pass through unchanged in this order: appid, partnerid,
     * prepayid, noncestr, timestamp, package, sign.
     */
    public void pay(OrderResult.WxsignBean sign) {
        WxPayStandIn.sendPayReq(sign.getAppid(), sign.getPartnerid(), sign.getPrepayid(),
                sign.getNoncestr(), sign.getTimestamp(), sign.getPackageValue(), sign.getSign());
    }
}
