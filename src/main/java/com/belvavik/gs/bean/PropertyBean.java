/*
 * Holds one product spec with its own price, points and stock. It is read-only and filled from
 * JSON.
 */
package com.belvavik.gs.bean;

/**
 * 商品规格 (HotGoodsDetails.propertyList 的元素).
 */
public class PropertyBean {

    private int id;
    private String name;
    private double price;
    private double orgPrice;
    /**
     * A missing storeCount key also reads as 0, which cannot be told apart from a real zero stock.
     */
    private int saleJifen;
    private int giveJifen;
    private int storeCount;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public double getOrgPrice() {
        return orgPrice;
    }

    public int getSaleJifen() {
        return saleJifen;
    }

    public int getGiveJifen() {
        return giveJifen;
    }

    public int getStoreCount() {
        return storeCount;
    }
}
