/*
 * Holds one help entry's title and its int bjid; WebContentActivity takes the id as a String.
 */
package com.belvavik.gs.bean;

/**
 * 帮助中心列表项; bjid 是帮助内容的 id (WebContentPresenter.loadHelp 以 bjid 取内容)
 */
public class HelpBean {

    private int bjid;
    private String title;

    public int getBjid() {
        return bjid;
    }

    public String getTitle() {
        return title;
    }
}
