/*
 * Bundles six independently set lists of three element types: PingBean for pList, jifenList and
 * jfGoodsList, PingTimeBean for stList, and PingGoodsBean for sList and gList. Each field is
 * declared just above its own getter and setter, and any list stays null until set.
 */
package com.belvavik.gs.bean;

import java.util.List;

/**
 * 用途:店铺主页热销推荐数据
 */
public class HomeRecomBean {

    /**
     * Getters return the same list object the setter received, with no copy, so changes made
     * through either reference are shared.
     */
    private List<PingBean> pList;//拼

    public List<PingBean> getpList() {
        return pList;
    }

    public void setpList(List<PingBean> pList) {
        this.pList = pList;
    }

    private List<PingTimeBean> stList;//限时拼

    public List<PingTimeBean> getStList() {
        return stList;
    }

    public void setStList(List<PingTimeBean> stList) {
        this.stList = stList;
    }

    /**
     * sList and gList share the PingGoodsBean element type and differ only in which setter fills
     * them. Their accessors keep a lowercase letter after get/set.
     */
    private List<PingGoodsBean> sList;//零元购

    public List<PingGoodsBean> getsList() {
        return sList;
    }

    public void setsList(List<PingGoodsBean> sList) {
        this.sList = sList;
    }

    private List<PingGoodsBean> gList;//热销商品

    public List<PingGoodsBean> getgList() {
        return gList;
    }

    public void setgList(List<PingGoodsBean> gList) {
        this.gList = gList;
    }

    private List<PingBean> jifenList;//热销捡分购活动截图

    public List<PingBean> getJifenList() {
        return jifenList;
    }

    public void setJifenList(List<PingBean> jifenList) {
        this.jifenList = jifenList;
    }

    private List<PingBean> jfGoodsList;//热销捡分购

    public List<PingBean> getJfGoodsList() {
        return jfGoodsList;
    }

    public void setJfGoodsList(List<PingBean> jfGoodsList) {
        this.jfGoodsList = jfGoodsList;
    }
}
