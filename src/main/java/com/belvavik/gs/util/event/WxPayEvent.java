/*
 * Event holding a payment result code, passed in at construction and never changed.
 */
package com.belvavik.gs.util.event;

/**
 * 微信支付结果.
 */
public class WxPayEvent {
    private int resultCode;

    public WxPayEvent(int resultCode) {
        super();
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }
}
