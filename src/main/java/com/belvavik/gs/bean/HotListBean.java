/*
 * Holds a banner string, a list of HotBean entries and a list of GoodsBannerBean pictures, each
 * set and read directly.
 */
package com.belvavik.gs.bean;

import com.belvavik.gs.bean.goods.GoodsBannerBean;

import java.util.List;

public class HotListBean {
    private String banner;
    private List<HotBean> list;
    private List<GoodsBannerBean>pics;

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    /**
     * The list field is exposed as getgList/setgList, not as getList.
     */
    public List<HotBean> getgList() {
        return list;
    }

    public void setgList(List<HotBean> list) {
        this.list = list;
    }

    public List<GoodsBannerBean> getPics() {
        return pics;
    }

    public void setPics(List<GoodsBannerBean> pics) {
        this.pics = pics;
    }
}
