/*
 * Search result wrapper whose items reuse SearchHisBean, the same class as the local search
 * history table.
 */
package com.belvavik.gs.bean;

import java.util.List;

/**
 * 商品搜索/推荐结果: total 为总数, list 为商品.
 */
public class SearchBean {

    private int total;
    private List<SearchHisBean> list;

    public int getTotal() {
        return total;
    }

    public List<SearchHisBean> getList() {
        return list;
    }
}
