/*
 * Holds one coupon's claim flag and three text fields, all read-only.
 */
package com.belvavik.gs.bean;

/**
 * 优惠券: isHas 0 未领取 / 1 已领取
 */
public class CouponBean {

    private int isHas;
    private String maxAmount;
    private String obj;
    private String give;

    public int getIsHas() {
        return isHas;
    }

    public String getMaxAmount() {
        return maxAmount;
    }

    public String getObj() {
        return obj;
    }

    public String getGive() {
        return give;
    }
}
