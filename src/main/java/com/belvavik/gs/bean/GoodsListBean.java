/*
 * Holds one product list row used by more than one screen. Every field has a getter and a setter,
 * so callers can build or edit rows directly.
 */
package com.belvavik.gs.bean;

/**
 * 用途:商品列表项 (收藏列表, 首页推荐热卖品)
 */
public class GoodsListBean {

    private int id;//收藏id
    private int goodsId;//商品id
    private String goodsName;//商品名称
    private String goodsLogo;//商品图片
    /**
     * Two image fields are kept; which one a list shows is up to the caller.
     */
    private String goodsImg;//商品大图
    /**
     * Price is a double while jifen and jifenSale are ints.
     */
    private double goodsPrice;//价格
    private int saleType;//销售类型, 见 SaleType
    private int jifen;//赠送积分
    private int jifenSale;//积分价

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsLogo() {
        return goodsLogo;
    }

    public void setGoodsLogo(String goodsLogo) {
        this.goodsLogo = goodsLogo;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public int getSaleType() {
        return saleType;
    }

    public void setSaleType(int saleType) {
        this.saleType = saleType;
    }

    public int getJifen() {
        return jifen;
    }

    public void setJifen(int jifen) {
        this.jifen = jifen;
    }

    public int getJifenSale() {
        return jifenSale;
    }

    public void setJifenSale(int jifenSale) {
        this.jifenSale = jifenSale;
    }
}
