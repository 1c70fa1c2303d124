/*
 * Groups an item name, shop id, update-time string and a list of GuideIamge pictures, each set and
 * read through plain accessors.
 */
package com.belvavik.gs.bean;

import java.util.List;

public class GuideIamgeBean {

    private String itemName;
    private String shopId;
    private String updatedon;

    private List<GuideIamge> picList;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public List<GuideIamge> getPicList() {
        return picList;
    }

    public void setPicList(List<GuideIamge> picList) {
        this.picList = picList;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getUpdatedon() {
        return updatedon;
    }

    public void setUpdatedon(String updatedon) {
        this.updatedon = updatedon;
    }

    /**
     * GuideIamge is an empty static nested class, so entries in picList hold no data of their own.
     */
    public static class GuideIamge {
    }
}
