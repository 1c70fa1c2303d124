/*
 * Static helpers that turn goods data into lists of ShoppingCartBean for the payment step. One
 * converts each goods line of an existing order. The other wraps a single goods-detail selection
 * with a chosen property, quantity and price. Both build new beans through setters and return a
 * fresh ArrayList, keeping no state between calls.
 */
package com.belvavik.gs.bean.order;

import com.belvavik.gs.bean.HotGoodsDetails;
import com.belvavik.gs.bean.PropertyBean;
import com.belvavik.gs.bean.ShoppingCartBean;

import java.util.ArrayList;
import java.util.List;

public final class TranslatePrePay {

    /**
     * Private so the class is used only through its static methods.
     */
    private TranslatePrePay(){

    }

    /**
     * 转换订单中的商品
     * 转换为 ShoppingCartBean
     */
    public static ArrayList<ShoppingCartBean> goodsBeanToShoppingCartBean(OrderDetailBean bean) {

        ArrayList<ShoppingCartBean> shoppingCartnBeans = new ArrayList<>();
        // Produces one cart bean per goods line, in list order; an empty list gives an empty
        // result.
        List<GoodsBean> goodsInnerBeans = bean.getOrderGoodsList();
        for (GoodsBean goodsInnerBean : goodsInnerBeans) {

            ShoppingCartBean shoppingCartBean = new ShoppingCartBean();
            shoppingCartBean.setSaleType(goodsInnerBean.getSaleType());
            shoppingCartBean.setBuyGoodsNumber(goodsInnerBean.getGoodsCount());
            // The field mapping is crossed. The line's goodsId becomes the attribute id, and
            // ordGoodsId, turned into a string (57 becomes "57"), becomes the goods id. attrName
            // is left blank because the order line carries none.
            shoppingCartBean.setAttrId(goodsInnerBean.getGoodsId());
            shoppingCartBean.setAttrName("");
            shoppingCartBean.setGoodsId(goodsInnerBean.getOrdGoodsId() + "");
            shoppingCartBean.setGoodsName(goodsInnerBean.getGoodsName());
            shoppingCartBean.setInfo(goodsInnerBean.getBrief());
            shoppingCartBean.setGoodsImg(goodsInnerBean.getGoodsLogo());

            /*积分商品以积分作为价格*/
            if (goodsInnerBean.getSaleType() == SaleType.INTEGRAL.getValue()){

                // INTEGRAL lines are priced in jifen, so a jifen of 200 gives a price of 200.0;
                // every other sale type uses salePrice.
                shoppingCartBean.setPrice(goodsInnerBean.getJifen());
            }else {

                shoppingCartBean.setPrice(goodsInnerBean.getSalePrice());
            }
            // Only NORMAL_INTEGRAL lines get giveJifen; others keep the default 0. For an INTEGRAL
            // line, jifen goes into the price, not into giveJifen.
            if (goodsInnerBean.getSaleType() == SaleType.NORMAL_INTEGRAL.getValue()) {
                shoppingCartBean.setGiveJifen(goodsInnerBean.getJifen());
            }

            /*配送费全部设为0*/
            shoppingCartBean.setRoadFee(0);

            shoppingCartnBeans.add(shoppingCartBean);
        }

        return shoppingCartnBeans;
    }

    /**
     * 转换商品详情加入购物车的bean
     * 转换为 ShoppingCartBean
     */
    public static ArrayList<ShoppingCartBean> goodsDetailsToShoppingCartBean(String goodsId, double price, HotGoodsDetails bean, int count, int proptype) {

        // Always returns a list holding exactly one bean.
        ArrayList<ShoppingCartBean> shoppingCartnBeans = new ArrayList<>();
        ShoppingCartBean shoppingCartBean = new ShoppingCartBean();
        shoppingCartBean.setSaleType(bean.getSaleType());
        shoppingCartBean.setBuyGoodsNumber(count);

        // attrId is set to proptype even when no property matches; in that case attrName stays
        // null and giveJifen stays 0.
        shoppingCartBean.setAttrId(proptype);
        // The first property whose id equals proptype wins, and the break stops the scan there.
        for (PropertyBean attr : bean.getPropertyList()) {
            if (proptype == attr.getId()) {
                shoppingCartBean.setAttrName(attr.getName());
                shoppingCartBean.setGiveJifen(attr.getGiveJifen());
                break;
            }
        }

        shoppingCartBean.setGoodsId(goodsId);
        shoppingCartBean.setGoodsName(bean.getName());
        shoppingCartBean.setInfo(bean.getBrief());
        shoppingCartBean.setGoodsImg(bean.getLogo());
        // Uses the caller's price as given, not a price read from the details object.
        shoppingCartBean.setPrice(price);

        double freight = bean.getRoadFee();
        // Freight is waived only when isFreeSend is 1 and either threshold is met. For example,
        // price 19.9 with count 3 gives 59.7, which clears a freeSendAmount of 50; count 3 would
        // also clear a freeSendCount of 3. Otherwise the details' roadFee is kept.
        if (bean.getIsFreeSend() == 1 && (price * count >= bean.getFreeSendAmount() || count >= bean.getFreeSendCount())) {
            freight = 0.0;
        }
        shoppingCartBean.setRoadFee(freight);
        // Copies the thresholds and the flag onto the bean alongside the computed freight.
        shoppingCartBean.setFreeSendAmount(bean.getFreeSendAmount());
        shoppingCartBean.setFreeSendCount(bean.getFreeSendCount());
        shoppingCartBean.setIsFreeSend(bean.getIsFreeSend());

        shoppingCartnBeans.add(shoppingCartBean);

        return shoppingCartnBeans;
    }

}
