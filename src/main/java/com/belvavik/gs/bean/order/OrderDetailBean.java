/*
 * Full order detail: receiver and shipping data, invoice state, amounts, points, payment info and
 * goods lines. It is read-only and filled from JSON.
 */
package com.belvavik.gs.bean.order;

import java.util.List;

/**
 * 订单详情 (queryOrderDetail / queryOrderDetailByWaitPay).
 */
public class OrderDetailBean {

    /**
     * An int here but a String in OrderBean. orderSn is a separate order-number field.
     */
    private int orderId;
    private String orderSn;
    private int invoiceStatus;
    private String receiverName;
    private String receiverMobile;
    private String receiverAddress;
    private String deliveryCompany;
    private String deliverySn;
    /**
     * goodsAmount, roadFee and payAmount each arrive on their own, and nothing here checks that
     * payAmount equals goodsAmount plus roadFee (for example 100 + 10 = 110).
     */
    private double goodsAmount;
    private double roadFee;
    /**
     * isFreeSend is an int flag rather than a boolean, so JSON 0/1 values parse directly.
     */
    private int isFreeSend;
    private double payAmount;
    private int saleJifen;
    private String createTime;
    private String payTime;
    private String payWayStr;
    private List<GoodsBean> orderGoodsList;

    public int getOrderId() {
        return orderId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public int getInvoiceStatus() {
        return invoiceStatus;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public String getDeliveryCompany() {
        return deliveryCompany;
    }

    public String getDeliverySn() {
        return deliverySn;
    }

    public double getGoodsAmount() {
        return goodsAmount;
    }

    public double getRoadFee() {
        return roadFee;
    }

    public int getIsFreeSend() {
        return isFreeSend;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public int getSaleJifen() {
        return saleJifen;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPayWayStr() {
        return payWayStr;
    }

    public List<GoodsBean> getOrderGoodsList() {
        return orderGoodsList;
    }
}
