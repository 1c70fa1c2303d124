/*
 * Holds a similar-product entry for the detail page; like HotBean, but with saleJifen and
 * giveJifen instead of a single jifen.
 */
package com.belvavik.gs.bean;

/**
 * 商品详情页的类似商品
 */
public class HotBeanDetail {

    private int id;
    private String name;
    private String logo;
    private double price;
    private int saleJifen;
    private int giveJifen;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public double getPrice() {
        return price;
    }

    public int getSaleJifen() {
        return saleJifen;
    }

    public int getGiveJifen() {
        return giveJifen;
    }
}
