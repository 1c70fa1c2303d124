/*
 * Small working replacement of WeChat Pay (the WeChat Open SDK's app-pay request) written for this
 * project from its callers: shoppingcart/WxPayHelper hands it the pay sign from app/order/pay.
 * WeChat Pay is a billing service that cannot be reached here, so this stand-in NEVER pays:
 * every request is answered, asynchronously on the main thread, with a WxPayEvent carrying the
 * "user cancelled" code (-2). No payment ever completes by itself; the order stays unpaid.
 */
package com.belvavik.gs.stub;

import android.os.Handler;
import android.os.Looper;

import com.belvavik.gs.util.event.WxPayEvent;

import org.greenrobot.eventbus.EventBus;

public class WxPayStandIn {

    /** WeChat's BaseResp.ErrCode.ERR_USER_CANCEL. */
    public static final int ERR_USER_CANCEL = -2;

    /**
     * Takes a pay request (the fields of WeChat's PayReq) and answers it as not paid.
     */
    public static void sendPayReq(String appId, String partnerId, String prepayId, String nonceStr,
                                  String timeStamp, String packageValue, String sign) {
        // All seven fields are ignored, whereas the real WeChat SDK hands a PayReq to the WeChat
        // app for the user to confirm.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new WxPayEvent(ERR_USER_CANCEL));
            }
        });
    }
}
