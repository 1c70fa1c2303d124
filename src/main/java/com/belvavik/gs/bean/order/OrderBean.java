/*
 * Holds one order in the order list: its id, its status as code and text, counts and amounts, and
 * its goods lines as GoodsBean.
 */
package com.belvavik.gs.bean.order;

import java.util.List;

/**
 * 订单列表项 (queryOrderList, 包在 WrapList 里).
 */
public class OrderBean {

    /**
     * orderId is a String here but an int in OrderDetailBean, so passing it from one to the other
     * needs a conversion.
     */
    private String orderId;
    private int status;
    private String statusStr;
    private String createTime;
    private int goodsTotal;
    private double payAmount;
    private int saleJifen;
    private int saleType;
    private List<GoodsBean> orderGoodsList;

    public String getOrderId() {
        return orderId;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getGoodsTotal() {
        return goodsTotal;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public int getSaleJifen() {
        return saleJifen;
    }

    public int getSaleType() {
        return saleType;
    }

    public List<GoodsBean> getOrderGoodsList() {
        return orderGoodsList;
    }
}
