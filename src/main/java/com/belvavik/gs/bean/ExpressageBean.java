/*
 * Holds the shipping company, the tracking number and a list of tracking entries, each with a type
 * id, text and time.
 */
package com.belvavik.gs.bean;

import java.util.List;

/**
 * 物流信息: 快递公司、运单号和物流轨迹
 */
public class ExpressageBean {

    private String deliveryCompany;
    private String deliverySn;
    private List<ExpressInfo> info;

    public String getDeliveryCompany() {
        return deliveryCompany;
    }

    public String getDeliverySn() {
        return deliverySn;
    }

    public List<ExpressInfo> getInfo() {
        return info;
    }

    /**
     * 一条物流轨迹, id 为物流节点类型 (0-6)
     */
    public static class ExpressInfo {

        /**
         * A plain int; the 0 to 6 range is not checked here.
         */
        private int id;
        private String context;
        /**
         * Kept as a String, so any ordering or parsing is up to the caller.
         */
        private String time;

        public int getId() {
            return id;
        }

        public String getContext() {
            return context;
        }

        public String getTime() {
            return time;
        }
    }
}
