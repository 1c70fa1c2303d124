/*
 * Badge count for one order status, read-only.
 */
package com.belvavik.gs.bean;

/**
 * 我的订单角标: val 0 待付款, 1 待发货, 2 待收货, 3 待评价, 4 退款; count 为数量.
 */
public class RedNoticeBean {

    private int val;
    private int count;

    public int getVal() {
        return val;
    }

    public int getCount() {
        return count;
    }
}
