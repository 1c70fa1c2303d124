/*
 * Result of creating an order: the new order id, the amount to pay and the points figure, all
 * read-only.
 */
package com.belvavik.gs.bean;

/**
 * 创建订单的结果.
 */
public class ResponseCreateOrderBean {

    private String orderId;
    private double orderAmount;
    /**
     * jifen is a double here, while points are ints in the other beans.
     */
    private double jifen;

    public String getOrderId() {
        return orderId;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public double getJifen() {
        return jifen;
    }
}
