/*
 * Holds one flash-sale time slot. Only uuid has a setter; time and flag are set only from JSON.
 */
package com.belvavik.gs.bean;

/**
 * 用途:秒杀时间段
 */
public class PingTimeBean {

    /**
     * Shared key with PingGoodsBean.uuid.
     */
    private String uuid;//时间段标识
    private String time;//开始时间, 如 10:00
    private int flag;//1 已经开抢, 0 即将开抢

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getTime() {
        return time;
    }

    public int getFlag() {
        return flag;
    }
}
