/*
 * Generic envelope for a JSON object with a list key. list is null when that key is missing.
 */
package com.belvavik.gs.bean;

import java.util.List;

/**
 * 分页列表的外层: {"list": [...]}.
 */
public class WrapList<T> {

    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
