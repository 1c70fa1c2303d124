/*
 * Holds one row of the after-sales record list: the refund's id, time and status, plus the goods
 * line it concerns.
 */
package com.belvavik.gs.bean;

/**
 * 售后记录列表项 (getRefundRecordList, 包在 WrapList 里).
 */
public class RefundRecordList {

    private int id;
    private String createTime;
    /**
     * authorStatus is the numeric code and authorStatusStr the text for it; both arrive from the
     * server together.
     */
    private int authorStatus;
    private String authorStatusStr;
    private String goodsLogo;
    private String goodsName;
    private String brief;
    private String propertyName;
    private int count;
    private double price;
    /**
     * totalPrice is sent as its own value and not computed here, so nothing checks it against
     * count × price (for example 2 × 9.9 = 19.8).
     */
    private double totalPrice;

    public int getId() {
        return id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getAuthorStatus() {
        return authorStatus;
    }

    public String getAuthorStatusStr() {
        return authorStatusStr;
    }

    public String getGoodsLogo() {
        return goodsLogo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getBrief() {
        return brief;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public int getCount() {
        return count;
    }

    public double getPrice() {
        return price;
    }

    public double getTotalPrice() {
        return totalPrice;
    }
}
