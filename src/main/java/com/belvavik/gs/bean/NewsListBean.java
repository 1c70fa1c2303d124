/*
 * Holds one article row from a news list, read-only through getters.
 */
package com.belvavik.gs.bean;

/**
 * 资讯列表项 (queryNewsList). As in NewsContentBean, the getters use an uppercase A (getAId)
 * while the fields start with a lowercase a.
 */
public class NewsListBean {

    /**
     * Under Gson's default naming, the JSON key must match the field name aId, not the getter name
     * getAId.
     */
    private int aId;
    private String aTitle;
    private String aImg;
    private String tag;
    private String createdon;

    public int getAId() {
        return aId;
    }

    public String getATitle() {
        return aTitle;
    }

    public String getAImg() {
        return aImg;
    }

    public String getTag() {
        return tag;
    }

    public String getCreatedon() {
        return createdon;
    }
}
