/*
 * Extends GoodsDetails with the fields of the newer detail view. These cover name and content, a
 * picture list, several prices, sale and stock counts, collect state, shipping values, and lists
 * of properties, group entries and similar goods. The inherited GoodsDetails fields and getters
 * stay available on the same object. isCollect, collectId and bucketCount have setters so a screen
 * can change them in place.
 */
package com.belvavik.gs.bean;

import java.util.List;

/**
 * 商品详情 (GoodsHotDetailsActivity); 收藏接口也返回它 (collectId).
 * app/goods/details 的回答; 旧版详情页 GoodsDetailsActivity 把它当 GoodsDetails 读 (同一回答里的旧字段).
 */
public class HotGoodsDetails extends GoodsDetails {

    /**
     * name, logo and content sit beside the inherited goodsName, goodsImg and goodsContent; these
     * getters read only the new fields and never fall back to the inherited ones.
     */
    private String name;
    private String brief;
    private String logo;
    private String shareUrl;
    private String content;
    private List<String> picList;
    private int saleType;
    /**
     * Separate from the inherited shopPrice; getPrice reads only this field.
     */
    private double price;
    private double orgPrice;
    private double ptPrice;
    private int saleCount;
    private int giveJifen;
    private int reStoreCount;
    private int total;
    private int remain;
    /**
     * isCollect and collectId are independent fields, so a caller that changes one must update the
     * other itself.
     */
    private int isCollect;
    private int collectId;
    private int bucketCount;
    private double roadFee;
    /**
     * The free-shipping values are only stored; no rule combining them lives in this class.
     */
    private int isFreeSend;
    private double freeSendAmount;
    private int freeSendCount;
    private List<PropertyBean> propertyList;
    private List<PtingBean> ptingList;
    /**
     * Each similar item is a HotBeanDetail with separate saleJifen and giveJifen values.
     */
    private List<HotBeanDetail> similarList;

    public String getName() {
        return name;
    }

    public String getBrief() {
        return brief;
    }

    public String getLogo() {
        return logo;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getContent() {
        return content;
    }

    public List<String> getPicList() {
        return picList;
    }

    public int getSaleType() {
        return saleType;
    }

    public double getPrice() {
        return price;
    }

    public double getOrgPrice() {
        return orgPrice;
    }

    public double getPtPrice() {
        return ptPrice;
    }

    public int getSaleCount() {
        return saleCount;
    }

    public int getGiveJifen() {
        return giveJifen;
    }

    public int getReStoreCount() {
        return reStoreCount;
    }

    public int getTotal() {
        return total;
    }

    public int getRemain() {
        return remain;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getCollectId() {
        return collectId;
    }

    public void setCollectId(int collectId) {
        this.collectId = collectId;
    }

    public int getBucketCount() {
        return bucketCount;
    }

    public void setBucketCount(int bucketCount) {
        this.bucketCount = bucketCount;
    }

    public double getRoadFee() {
        return roadFee;
    }

    public int getIsFreeSend() {
        return isFreeSend;
    }

    public double getFreeSendAmount() {
        return freeSendAmount;
    }

    public int getFreeSendCount() {
        return freeSendCount;
    }

    public List<PropertyBean> getPropertyList() {
        return propertyList;
    }

    public List<PtingBean> getPtingList() {
        return ptingList;
    }

    public List<HotBeanDetail> getSimilarList() {
        return similarList;
    }
}
