/*
 * Holds one page of trade records.
 */
package com.belvavik.gs.bean;

import java.util.List;

/**
 * 交易记录 (trade_record).
 */
public class TradeRecordBean {

    /**
     * Null if the response has no list key.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A record row; the adapter binds no fields.
     */
    public static class ListBean {
    }
}
