/*
 * Lists order states, each pairing an int code with a display title. ORDER_ALL uses -1 as the
 * all-orders marker, and codes 0 through 7 follow in declaration order.
 */
package com.belvavik.gs.bean.order;

/**
 * 订单状态
 */


public enum OrderStatus {

    /**
     * 全部订单标识
     */
    ORDER_ALL(-1,"全部"),

    /**
     * 代付款
     */
    WAIT_PAY(0,"待付款"),

    /**
     * 代发货
     */
    WAIT_SEND(1,"待发货"),

    /**
     * 代收货
     */
    WAIT_RECEIVE(2,"待收货"),

    /**
     * 订单完结
     */
    COMPLETE(3,"已完成"),

    /**
     * 订单已取消
     */
    ORDER_CANCEL(4,"已取消"),

    /**
     * 订单退款中
     */
    ORDER_BACK_ING(5,"退款中"),

    /**
     * 订单已退款
     */
    ORDER_BACK(6,"已退款"),

    /**
     * Code 7. There is no lookup from an int code back to a constant, so callers compare getValue
     * themselves.
     */
    ORDER_WAIT(7,"待审核");

    private OrderStatus(int value, String title){

        this.value = value;
        this.title = title;
    }

    private int value;
    private String title;

    public String getTitle() {

        return title;
    }

    public int getValue() {

        return value;
    }
}
