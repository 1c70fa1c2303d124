/*
 * Wallet summary: the balance and a list of entries, each with a title, time, order number, payout
 * status and direction.
 */
package com.belvavik.gs.bean;

import java.util.List;

/**
 * 钱包: totalAmount 余额, details 明细.
 */
public class WalletBean {

    private double totalAmount;
    private List<DetailsBean> details;

    public double getTotalAmount() {
        return totalAmount;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    /**
     * status "0" 待打款, "1" 已打款; tradeType 0 收入, 其它为支出.
     */
    public static class DetailsBean {

        private String title;
        private String createdon;
        private String orderNo;
        /**
         * status is a String such as "0" or "1", so compare it with equals, not ==.
         */
        private String status;
        private double tradeAmount;
        /**
         * Any value other than 0 counts as spending, so 1 and 2 are treated the same.
         */
        private int tradeType;

        public String getTitle() {
            return title;
        }

        public String getCreatedon() {
            return createdon;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getStatus() {
            return status;
        }

        public double getTradeAmount() {
            return tradeAmount;
        }

        public int getTradeType() {
            return tradeType;
        }
    }
}
