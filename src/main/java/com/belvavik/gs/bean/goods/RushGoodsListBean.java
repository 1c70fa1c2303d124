/*
 * Groups one flash-sale listing: banner pictures, the list of sale time slots, the goods list and
 * a remaining-time value, each kept exactly as set.
 */
package com.belvavik.gs.bean.goods;

import com.belvavik.gs.bean.PingGoodsBean;
import com.belvavik.gs.bean.PingTimeBean;

import java.util.List;

public class RushGoodsListBean {

    /**
     * 轮播图
     */
    private List<GoodsBannerBean> pics;

    /**
     * 秒杀时段
     */
    private List<PingTimeBean> stList;

    /**
     * 秒杀商品列表
     */
    private List<PingGoodsBean> sList;

    /**
     * A long with no unit stated in this code; it is stored and returned unchanged.
     */
    private long remainTime;

    public List<GoodsBannerBean> getPics() {

        return pics;
    }

    public void setPics(List<GoodsBannerBean> pics) {

        this.pics = pics;
    }

    public List<PingTimeBean> getStList() {

        return stList;
    }

    public void setStList(List<PingTimeBean> stList) {

        this.stList = stList;
    }

    /**
     * The accessors are named getsList and setsList after the field sList.
     */
    public List<PingGoodsBean> getsList() {

        return sList;
    }

    public void setsList(List<PingGoodsBean> sList) {

        this.sList = sList;
    }

    public long getRemainTime() {

        return remainTime;
    }

    public void setRemainTime(long remainTime) {

        this.remainTime = remainTime;
    }

}
