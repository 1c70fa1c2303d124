/*
 * Mutable holder for one home-page product tile, with a getter and a setter for every field.
 */
package com.belvavik.gs.bean;

/**
 * 用途:首页拼团推荐/积分兑换/优惠区商品 (HomeRecomBean 的 pList, jifenList, jfGoodsList)
 */
public class PingBean {

    private int id;//商品id
    private String name;//商品名称
    private String logo;//商品图片
    /**
     * price is a double but orgPrice is a String, so code that compares or formats the two must
     * convert orgPrice first.
     */
    private double price;//价格
    private String orgPrice;//原价
    /**
     * Points are an int, so a JSON value with a fractional part makes Gson fail to parse the item.
     */
    private int jifen;//积分

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getOrgPrice() {
        return orgPrice;
    }

    public void setOrgPrice(String orgPrice) {
        this.orgPrice = orgPrice;
    }

    public int getJifen() {
        return jifen;
    }

    public void setJifen(int jifen) {
        this.jifen = jifen;
    }
}
