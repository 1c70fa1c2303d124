/*
 * Holds one filter option. key and value are fixed at construction, while select is mutable UI
 * state that starts false.
 */
package com.belvavik.gs.bean;

/**
 * 筛选项: key 为提交的值, value 为显示的文字.
 */
public class SelectBean {

    private String key;
    private String value;
    /**
     * Nothing here keeps only one option selected; the caller that toggles the flags must do that.
     */
    private boolean select;

    public SelectBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
