/*
 * One carousel image, of which only the logo address is read.
 */
package com.belvavik.gs.bean.goods;

/**
 * 列表页头部的轮播图.
 */
public class GoodsBannerBean {

    private String logo;

    public String getLogo() {
        return logo;
    }
}
