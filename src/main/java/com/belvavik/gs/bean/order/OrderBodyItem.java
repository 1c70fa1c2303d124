/*
 * Body row of an order list, pairing the base row data with the GoodsBean of one goods line, so
 * each goods item of an order gets its own row.
 */
package com.belvavik.gs.bean.order;

public class OrderBodyItem extends OrderBaseEntity {

    //订单项的商品数据
   private GoodsBean goodsBean;

    public OrderBodyItem(int itemType, String orderNo, int orderStatus,
                         GoodsBean goodsBean)
    {
        super(itemType,orderNo,orderStatus);
        this.goodsBean = goodsBean;
    }

    public GoodsBean getGoodsBean() {

        return goodsBean;
    }
}
