/*
 * Group-buy listing page: the banner images and the group-buy goods, each with its group size and
 * prices.
 */
package com.belvavik.gs.bean.goods;

import java.util.List;

/**
 * 拼团列表 (getJoinTeamList): pics 头部轮播, list 拼团商品.
 */
public class JoinTeamListBean {

    private List<GoodsBannerBean> pics;
    private List<ListBean> list;

    public List<GoodsBannerBean> getPics() {
        return pics;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * persons 成团人数, ptPrice 拼团价.
     */
    public static class ListBean {

        private int id;
        private String logo;
        private String name;
        private String info;
        /**
         * Head count needed to form a group, as a whole number.
         */
        private int persons;
        private double orgPrice;
        /**
         * ptPrice is the group price and orgPrice the regular one. Their gap, for example 99 − 69
         * = 30, is the group-buy saving.
         */
        private double ptPrice;

        public int getId() {
            return id;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public String getInfo() {
            return info;
        }

        public int getPersons() {
            return persons;
        }

        public double getOrgPrice() {
            return orgPrice;
        }

        public double getPtPrice() {
            return ptPrice;
        }
    }
}
