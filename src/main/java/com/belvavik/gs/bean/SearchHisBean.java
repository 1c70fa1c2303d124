/*
 * Serves two roles: a search history row that LitePal stores through DataSupport, and a product
 * item in search results. It therefore carries both the persisted name and the display fields.
 */
package com.belvavik.gs.bean;

import org.litepal.crud.DataSupport;

/**
 * 搜索历史 (本地 LitePal 表, 只用 name), 同时也是搜索结果里的商品项.
 * LitePal reads and writes columns through the getters and setters, so every field has both.
 */
public class SearchHisBean extends DataSupport {

    /**
     * LitePal treats a field named id as the table's primary key, while Gson fills it with the
     * product id in a search result. The one field holds both meanings.
     */
    private int id;
    private String name;
    private String logo;
    /**
     * saleType, price and the two points fields also become columns and are written on every save,
     * even though the history only uses name.
     */
    private int saleType;
    private double price;
    private int jifen;
    private int jifenSale;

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

    public int getSaleType() {
        return saleType;
    }

    public void setSaleType(int saleType) {
        this.saleType = saleType;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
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
