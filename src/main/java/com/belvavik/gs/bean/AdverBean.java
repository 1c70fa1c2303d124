/*
 * Pairs an advert image address with a detail value; both fields have getters and setters.
 */
package com.belvavik.gs.bean;

/**
 * 品牌页广告项: 图片地址和详情文字
 */
public class AdverBean {

    private String advUrl;
    private String detailUrl;

    public String getAdvUrl() {
        return advUrl;
    }

    public void setAdvUrl(String advUrl) {
        this.advUrl = advUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }
}
