/*
 * Holds one logo address; HomeGoodsDataBean has its own nested BannerBean with more fields.
 */
package com.belvavik.gs.bean;

/**
 * 个人中心广告图
 */
public class BannerBean {

    private String logo;

    public String getLogo() {
        return logo;
    }
}
