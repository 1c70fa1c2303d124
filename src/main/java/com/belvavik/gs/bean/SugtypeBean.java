/*
 * A feedback category: rowId is its id and name its label, both read-only.
 */
package com.belvavik.gs.bean;

/**
 * 意见反馈类型.
 */
public class SugtypeBean {

    private int rowId;
    private String name;

    public int getRowId() {
        return rowId;
    }

    public String getName() {
        return name;
    }
}
