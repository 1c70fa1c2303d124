/*
 * Kinds of sale, each with an int code from 0 to 5 and a title; TranslatePrePay compares getValue
 * with GoodsBean sale types to choose how price and jifen are set.
 */
package com.belvavik.gs.bean.order;

/**
 *
 * 订单种类
 */

public enum SaleType {

    NORMAL(0,"普通"),

    RUSH(1,"秒杀"),

    TEAM(2,"拼团"),

    HOT(3,"热销"),

    INTEGRAL(4,"积分"),

    NORMAL_INTEGRAL(5,"普通送积分");

    private SaleType(int value, String title){

        this.value = value;
        this.title = title;
    }

    private int value;
    private String title;

    public String getTitle() {

        return title;
    }

    public int getValue() {

        return value;
    }
}
