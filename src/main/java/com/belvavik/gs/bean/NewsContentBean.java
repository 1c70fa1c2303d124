/*
 * Holds one entry of id, title, body text, image, url, int type and creation time. The accessors
 * capitalize the a prefix (getAId, getATitle, getAArticle, getAImg, getAUrl), while the fields are
 * aId, aTitle, aArticle, aImg and aUrl.
 */
package com.belvavik.gs.bean;

public class NewsContentBean {

    private String createdon;
    private String aArticle;
    /**
     * aId and type are the only int fields and read 0 when unset; every other field is a String
     * and reads null.
     */
    private int aId;
    private String aTitle;
    private String aImg;
    private String aUrl;
    private int type;

    public String getAArticle() {
        return aArticle;
    }

    public void setAArticle(String aArticle) {
        this.aArticle = aArticle;
    }

    public int getAId() {
        return aId;
    }

    public void setAId(int aId) {
        this.aId = aId;
    }

    public String getAImg() {
        return aImg;
    }

    public void setAImg(String aImg) {
        this.aImg = aImg;
    }

    public String getATitle() {
        return aTitle;
    }

    public void setATitle(String aTitle) {
        this.aTitle = aTitle;
    }

    public String getAUrl() {
        return aUrl;
    }

    public void setAUrl(String aUrl) {
        this.aUrl = aUrl;
    }

    public String getCreatedon() {
        return createdon;
    }

    public void setCreatedon(String createdon) {
        this.createdon = createdon;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
