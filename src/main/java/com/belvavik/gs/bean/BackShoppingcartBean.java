/*
 * Pairs an int total with a list of ShoppingCartBean items. The accessors are named
 * getCateTotal/setCateTotal and getGoodsList/setGoodsList rather than after the fields.
 */
package com.belvavik.gs.bean;

import java.util.List;

public class BackShoppingcartBean {

    private int total;

    private List<ShoppingCartBean> list;

    public int getCateTotal() {
        return total;
    }

    public void setCateTotal(int total) {
        this.total = total;
    }

    public List<ShoppingCartBean> getGoodsList() {
        return list;
    }

    public void setGoodsList(List<ShoppingCartBean> list) {
        this.list = list;
    }

}
