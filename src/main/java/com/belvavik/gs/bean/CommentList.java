/*
 * Wraps one page of reviews as a list of CommentBean.
 */
package com.belvavik.gs.bean;

import java.util.List;

/**
 * 商品评价分页列表
 */
public class CommentList {

    private List<CommentBean> list;

    public List<CommentBean> getList() {
        return list;
    }
}
