/*
 * After-sales detail: the review status as both a code and its text, the return shipment data, and
 * the user's note and pictures.
 */
package com.belvavik.gs.bean;

/**
 * 售后详情 (refundInfo); pics 为逗号分隔的图片地址.
 */
public class RefundInfo {

    private int authorStatus;
    private String authorStatusStr;
    private String deliveryCompany;
    private String deliverySn;
    private String deliveryTime;
    private String content;
    /**
     * To get each address, a caller must split this on ","; it is null when the key is absent from
     * the response.
     */
    private String pics;

    public int getAuthorStatus() {
        return authorStatus;
    }

    public String getAuthorStatusStr() {
        return authorStatusStr;
    }

    public String getDeliveryCompany() {
        return deliveryCompany;
    }

    public String getDeliverySn() {
        return deliverySn;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getContent() {
        return content;
    }

    public String getPics() {
        return pics;
    }
}
