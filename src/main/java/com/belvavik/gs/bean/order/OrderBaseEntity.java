/*
 * Base row for an order list that mixes head, body and bottom rows. Each row carries its row type
 * plus the order number and status shared by all rows of one order.
 */
package com.belvavik.gs.bean.order;

public class OrderBaseEntity {

    //标题头的类型
    public static final int TYPE_HEAD = 1;

    //标题身布局 --- 订单头有 1个
    //                          身布局有 N个 商品项
    public static final int TYPE_BODY = 2;

    //标题尾布局  ---  实付款日期布局
    public static final int TYPE_BOTTOM = 3;

    /**
     * Expected to be one of the TYPE_ constants, though the constructor stores any int.
     */
    private int itemType;
    private String orderNo;
    private int orderStatus;

    public OrderBaseEntity(int itemType, String orderNo, int orderStatus)
    {
        this.itemType    = itemType;
        this.orderNo     = orderNo;
        this.orderStatus = orderStatus;
    }

    public int getItemType() {

        return itemType;
    }

    /**
     * Note the lowercase o; OrderNormalItem adds its own getOrderNo over a separate field.
     */
    public String getorderNo() {

        return orderNo;
    }

    public int getOrderStatus() {

        return orderStatus;
    }
}
