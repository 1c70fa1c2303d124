/*
 * Holds a hot-selling product list item: id, name, logo, a double price and jifen, all read-only.
 */
package com.belvavik.gs.bean;

/**
 * 热销商品列表项
 */
public class HotBean {

    private int id;
    private String name;
    private String logo;
    private double price;
    private int jifen;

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

    public int getJifen() {
        return jifen;
    }
}
