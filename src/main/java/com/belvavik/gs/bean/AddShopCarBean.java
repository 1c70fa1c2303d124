/*
 * Carries the cart total returned after adding or changing a cart item.
 */
package com.belvavik.gs.bean;

/**
 * 加入/修改购物车的返回: 购物车商品总数
 */
public class AddShopCarBean {

    private int cartTotal;

    public int getCartTotal() {
        return cartTotal;
    }
}
