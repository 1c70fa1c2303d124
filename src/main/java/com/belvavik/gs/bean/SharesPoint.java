/*
 * Holds a ratio string, three int totals and a list of ListBean records, each with an order
 * number, a double trade count, an int trade type, a creation time and a title. Nothing here ties
 * total to the list's size; each is set separately.
 */
package com.belvavik.gs.bean;

import java.util.List;

public class SharesPoint {

    /**
     * fenHongRatio is kept as a String, so it must be parsed before any arithmetic.
     */
    private String fenHongRatio;
    private int total;
    private int totalJiFen;
    private int totalUserJiFen;

    private List<ListBean> list;

    public String getFenHongRatio() {
        return fenHongRatio;
    }

    public void setFenHongRatio(String fenHongRatio) {
        this.fenHongRatio = fenHongRatio;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotalJiFen() {
        return totalJiFen;
    }

    public void setTotalJiFen(int totalJiFen) {
        this.totalJiFen = totalJiFen;
    }

    public int getTotalUserJiFen() {
        return totalUserJiFen;
    }

    public void setTotalUserJiFen(int totalUserJiFen) {
        this.totalUserJiFen = totalUserJiFen;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * ListBean is a static nested class, so records can be built without an enclosing SharesPoint
     * instance.
     */
    public static class ListBean {
        private String orderNo;
        /**
         * tradeCount is a double, so fractional counts are kept as given.
         */
        private double tradeCount;
        private int tradeType;
        private String createdon;
        private String title;

        public String getCreatedon() {
            return createdon;
        }

        public void setCreatedon(String createdon) {
            this.createdon = createdon;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public double getTradeCount() {
            return tradeCount;
        }

        public void setTradeCount(double tradeCount) {
            this.tradeCount = tradeCount;
        }

        public int getTradeType() {
            return tradeType;
        }

        public void setTradeType(int tradeType) {
            this.tradeType = tradeType;
        }
    }
}
