/*
 * Holds one flash-sale or recommended product. uuid links it to a PingTimeBean slot. Unlike
 * PingBean, id here is a String and orgPrice is a double.
 */
package com.belvavik.gs.bean;

/**
 * 用途:首页秒杀商品 (sList) 与推荐商品 (gList); uuid 对应 PingTimeBean 的时间段
 */
public class PingGoodsBean {

    private String id;//商品id
    /**
     * Equals the uuid of the PingTimeBean slot this product belongs to, so grouping goods by slot
     * compares these strings.
     */
    private String uuid;//秒杀时间段
    private String name;//商品名称
    private String logo;//商品图片
    private double price;//价格
    private double orgPrice;//原价
    private int total;//总数
    /**
     * remain is the only field without a setter, so a copy built through the setters keeps remain
     * at 0. Only JSON parsing sets it, and an absent key also reads as 0.
     */
    private int remain;//剩余数量

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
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

    public double getOrgPrice() {
        return orgPrice;
    }

    public void setOrgPrice(double orgPrice) {
        this.orgPrice = orgPrice;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getRemain() {
        return remain;
    }
}
