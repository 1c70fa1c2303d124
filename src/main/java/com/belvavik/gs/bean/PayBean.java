/*
 * Pairs a PayWay, fixed by the constructor and with no setter, with a mutable double amount that
 * reads 0.0 until setAmount is called.
 */
package com.belvavik.gs.bean;

import com.belvavik.gs.bean.order.PayWay;

/**
 * 用途:订单支付
 */
public class PayBean {
    private PayWay payWay;
    private double amount;

    public PayBean(PayWay payWay) {
        this.payWay = payWay;
    }

    public PayWay getPayWay() {
        return payWay;
    }
    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

}
