/*
 * Order-list row built from one OrderBean, copying its id, goods total, date, status text, pay
 * amount, sale type and jifen at construction. Later changes to that OrderBean are not reflected
 * here.
 */
package com.belvavik.gs.bean.order;

public class OrderNormalItem extends OrderBaseEntity {

    //订单号
    private String orderNo;

    //付款金额
    private double payAmount;

    //商品总数量
    private int    goodsCount;

    /**
     * 下单日期
     */
    private String createdon;

    /**
     * 订单id
     */
    private String orderId;

    /**
     * 积分数
     */
    private int saleJifen;

    /**
     * 订单类型
     */
    private int saleType;

    private String statusStr;

    public OrderNormalItem(int itemType, OrderBean obj)
    {
        // The order id serves as the base class's orderNo as well as this class's orderNo and
        // orderId, so all three start equal.
        super(itemType, obj.getOrderId(), obj.getStatus());
        this.orderNo = obj.getOrderId();
        this.goodsCount = obj.getGoodsTotal();
        this.createdon = obj.getCreateTime();
        this.orderId = obj.getOrderId();
        this.statusStr = obj.getStatusStr();
        this.payAmount = obj.getPayAmount();
        this.saleJifen = obj.getSaleJifen();
        this.saleType = obj.getSaleType();
    }

    public String getOrderId() {

        return orderId;
    }

    /**
     * Changes only orderId; orderNo and the base class's copy keep the id given at construction.
     */
    public void setOrderId(String orderId) {

        this.orderId = orderId;
    }

    /**
     * Returns this class's own orderNo field, separate from the base class's private copy read by
     * getorderNo.
     */
    public String getOrderNo() {

        return orderNo;
    }

    public double getPayAmount() {

        return payAmount;
    }

    public int getGoodsCount() {

        return goodsCount;
    }

    public String getCreatedon() {

        return createdon;
    }

    public int getSaleJifen() {

        return saleJifen;
    }

    public int getSaleType() {

        return saleType;
    }

    /**
     * Returns the status text copied from the OrderBean, not a title taken from OrderStatus.
     */
    public String getOrderStatusStr() {

        return statusStr;
    }
}
