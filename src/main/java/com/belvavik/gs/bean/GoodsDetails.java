/*
 * Holds a product's detail data: name, image, HTML content, price and postage as doubles, and
 * counts and flags for minimum quantity, favorite and cart. It also holds lists of gallery items
 * and attributes. HotGoodsDetails extends it, so a HotGoodsDetails object can also be read as this
 * type. isFavorite and cartTotal are the only fields with setters, so a screen can change them in
 * place without replacing the object.
 */
package com.belvavik.gs.bean;

import java.util.List;

/**
 * 商品详情 (旧版详情页 GoodsDetailsActivity)
 */
public class GoodsDetails {

    private String goodsName;
    private String goodsImg;
    private String goodsContent;
    private double shopPrice;
    private int integral;
    private String fenHong;
    private String qiquan;
    private double postage;
    private String supplyAddress;
    private int goodsMin;
    private int isFavorite;
    private int cartTotal;
    /**
     * Both lists are returned as held, null when unset. GalaryBean declares no fields, so its
     * entries expose nothing through this class.
     */
    private List<GalaryBean> galary;
    private List<GoodsAttrBean> goodsAttr;

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getGoodsContent() {
        return goodsContent;
    }

    public double getShopPrice() {
        return shopPrice;
    }

    public int getIntegral() {
        return integral;
    }

    public String getFenHong() {
        return fenHong;
    }

    public String getQiquan() {
        return qiquan;
    }

    public double getPostage() {
        return postage;
    }

    public String getSupplyAddress() {
        return supplyAddress;
    }

    public int getGoodsMin() {
        return goodsMin;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public int getCartTotal() {
        return cartTotal;
    }

    public void setCartTotal(int cartTotal) {
        this.cartTotal = cartTotal;
    }

    public List<GalaryBean> getGalary() {
        return galary;
    }

    public List<GoodsAttrBean> getGoodsAttr() {
        return goodsAttr;
    }

    /**
     * 相册图片项
     */
    public static class GalaryBean {
    }

    /**
     * 商品规格
     */
    public static class GoodsAttrBean {

        private int goodsAttrId;

        public int getGoodsAttrId() {
            return goodsAttrId;
        }
    }

    /**
     * 规格值
     */
    public static class GoodsSpecBean {

        private int specId;
        private String specVal;

        public int getSpecId() {
            return specId;
        }

        public String getSpecVal() {
            return specVal;
        }
    }
}
