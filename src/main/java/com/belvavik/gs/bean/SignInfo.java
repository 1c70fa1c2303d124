/*
 * Holds the signed-in member's profile, account flags and per-area counters. Extending LitePal's
 * DataSupport lets an instance be saved to and loaded from the local database, with the library
 * mapping fields to columns. The getters and setters are plain field access with no checks. Some
 * accessor names differ from their fields: getUid and setUid use memId, getNickname uses nickName
 * and getHeadpic uses headPic.
 */
package com.belvavik.gs.bean;

import org.litepal.crud.DataSupport;

/**
 * 登录信息
 */

public class SignInfo extends DataSupport {

    private int hasTradeCode;

    /**
     * Read and written only through getUid and setUid.
     */
    private int memId;

    private String password;

    private String nickName;

    private String headPic;

    /**
     * No accessor limits the int values of gender, memType, isPartner or isInvestor; whatever the
     * caller or database supplies is stored as is.
     */
    private int gender;

    private String birthday;

    private String idCard;

    private String mobile;

    private String inviteCode;

    private int payNum;

    private int deliveryNum;

    private int memType;

    private int reciveNum;

    private int scCount;

    private int dpCount;

    private int jfCount;

    private int llCount;

    /**
     * A String here, while ShoppingCartBean keeps shopId as an int, so values need converting when
     * moved between the two.
     */
    private String shopId;

    private String shareAdUrl;

    private String shareSpUrl;

    private int isPartner;

    private int isInvestor;

    private String adCode;

    public int getScCount() {

        return scCount;
    }

    public void setScCount(int scCount) {

        this.scCount = scCount;
    }

    public int getDpCount() {

        return dpCount;
    }

    public void setDpCount(int dpCount) {

        this.dpCount = dpCount;
    }

    public int getJfCount() {

        return jfCount;
    }

    public void setJfCount(int jfCount) {

        this.jfCount = jfCount;
    }

    public int getLlCount() {

        return llCount;
    }

    public void setLlCount(int llCount) {

        this.llCount = llCount;
    }

    public int getMemType() {

        return memType;
    }

    public void setMemType(int memType) {

        this.memType = memType;
    }

    public String getShopId() {

        return shopId;
    }

    public void setShopId(String shopId) {

        this.shopId = shopId;
    }

    public String getPassword() {

        return password;
    }

    public void setPassword(String password) {

        this.password = password;
    }

    public String getBirthday() {

        return birthday;
    }

    public void setBirthday(String birthday) {

        this.birthday = birthday;
    }

    /**
     * Returns memId, which is 0 until set or loaded because Java defaults int fields to zero.
     */
    public int getUid() {

        return memId;
    }

    public void setUid(int memId) {

        this.memId = memId;
    }

    public int getPayNum() {

        return payNum;
    }

    public void setPayNum(int payNum) {

        this.payNum = payNum;
    }

    public int getDeliveryNum() {

        return deliveryNum;
    }

    public void setDeliveryNum(int deliveryNum) {

        this.deliveryNum = deliveryNum;
    }

    public int getGender() {

        return gender;
    }

    public void setGender(int gender) {

        this.gender = gender;
    }

    public String getIdCard() {

        return idCard;
    }

    public void setIdCard(String idCard) {

        this.idCard = idCard;
    }

    public String getNickname() {

        return nickName;
    }

    public void setNickname(String nickName) {

        this.nickName = nickName;
    }

    public String getMobile() {

        return mobile;
    }

    public void setMobile(String mobile) {

        this.mobile = mobile;
    }

    public String getHeadpic() {

        return headPic;
    }

    public void setHeadpic(String headPic) {

        this.headPic = headPic;
    }

    public int getReciveNum() {

        return reciveNum;
    }

    public void setReciveNum(int reciveNum) {

        this.reciveNum = reciveNum;
    }

    public int getIsInvestor() {

        return isInvestor;
    }

    public void setIsInvestor(int isInvestor) {

        this.isInvestor = isInvestor;
    }

    public int getIsPartner() {

        return isPartner;
    }

    public void setIsPartner(int isPartner) {

        this.isPartner = isPartner;
    }

    public String getAdCode() {

        return adCode;
    }

    public void setAdCode(String adCode) {

        this.adCode = adCode;
    }

    public String getShareAdUrl() {

        return shareAdUrl;
    }

    public void setShareAdUrl(String shareAdUrl) {

        this.shareAdUrl = shareAdUrl;
    }

    public String getShareSpUrl() {

        return shareSpUrl;
    }

    public void setShareSpUrl(String shareSpUrl) {

        this.shareSpUrl = shareSpUrl;
    }

    public int getHasTradeCode() {

        return hasTradeCode;
    }

    public void setHasTradeCode(int hasTradeCode) {

        this.hasTradeCode = hasTradeCode;
    }

    public String getInviteCode() {

        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {

        this.inviteCode = inviteCode;
    }
}
