/*
 * Holds the current jifen balance and one page of entries, each with a title, a time, an int
 * tradeType and a String tradeAmount.
 */
package com.belvavik.gs.bean;

import java.util.List;

/**
 * 积分: 当前积分和积分明细分页
 */
public class IntegralBean {

    /**
     * The balance is a double while each entry amount is a String, so totals need parsing first.
     */
    private double jifen;
    private List<ListBean> list;

    public double getJifen() {
        return jifen;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一条积分明细, tradeType 0 收入 / 其他 支出
     */
    public static class ListBean {

        private String title;
        private String createTime;
        private int tradeType;
        private String tradeAmount;

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getTradeType() {
            return tradeType;
        }

        public String getTradeAmount() {
            return tradeAmount;
        }
    }
}
