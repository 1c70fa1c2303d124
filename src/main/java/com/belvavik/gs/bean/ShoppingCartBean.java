/*
 * Holds one shopping-cart line: the goods, the chosen attribute, quantity, price, freight and
 * free-shipping terms. Android can carry it between components as a Parcelable. Callers fill it
 * through setters, as TranslatePrePay does, or rebuild it from a Parcel through CREATOR, which
 * calls the protected Parcel constructor. writeToParcel and that constructor must handle the same
 * fields in the same order with matching types, since a Parcel carries no field names. Several
 * accessors use names that differ from their fields, so search by field name before changing one.
 */
package com.belvavik.gs.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ShoppingCartBean implements Parcelable {

    private String logo;

    private String gId;

    private double price;

    private int bId;

    private int count;

    private String goodsThumb;

    private int shopId;

    private String name;

    private int stockPoints;

    private int isChoose;

    private int pId;

    private String info;

    private String attName;

    private String pName;

    /**
     * Stored and parcelled as a double, but getGiveJifen hands callers only the truncated int.
     */
    private double giveJifen;

    private int saleType;

    private int storeCount;

    private int payway;

    private double roadFee;

    /**
     * TranslatePrePay compares this with 1 to decide whether the thresholds in freeSendAmount and
     * freeSendCount waive freight; this class never combines the three fields itself.
     */
    private int isFreeSend;

    private double freeSendAmount;

    private int freeSendCount;

    public ShoppingCartBean() {

    }

    public int getIsFreeSend() {

        return isFreeSend;
    }

    public void setIsFreeSend(int isFreeSend) {

        this.isFreeSend = isFreeSend;
    }

    public double getFreeSendAmount() {

        return freeSendAmount;
    }

    public void setFreeSendAmount(double freeSendAmount) {

        this.freeSendAmount = freeSendAmount;
    }

    public int getFreeSendCount() {

        return freeSendCount;
    }

    public void setFreeSendCount(int freeSendCount) {

        this.freeSendCount = freeSendCount;
    }

    /**
     * Reads and writes the logo field; there is no separate image field.
     */
    public String getGoodsImg() {

        return logo;
    }

    public void setGoodsImg(String logo) {

        this.logo = logo;
    }

    public String getGoodsId() {

        return gId;
    }

    public void setGoodsId(String gId) {

        this.gId = gId;
    }

    public double getPrice() {

        return price;
    }

    public void setPrice(double price) {

        this.price = price;
    }

    /**
     * Backed by bId.
     */
    public int getCartId() {

        return bId;
    }

    public void setCartId(int bId) {

        this.bId = bId;
    }

    /**
     * Backed by count, which TranslatePrePay sets from the order line or from the caller's
     * quantity.
     */
    public int getBuyGoodsNumber() {

        return count;
    }

    public void setBuyGoodsNumber(int count) {

        this.count = count;
    }

    public String getGoodsThumb() {

        return goodsThumb;
    }

    public void setGoodsThumb(String goodsThumb) {

        this.goodsThumb = goodsThumb;
    }

    public int getShopId() {

        return shopId;
    }

    public void setShopId(int shopId) {

        this.shopId = shopId;
    }

    public String getGoodsName() {

        return name;
    }

    public void setGoodsName(String name) {

        this.name = name;
    }

    public int getStockPoints() {

        return stockPoints;
    }

    public void setStockPoints(int stockPoints) {

        this.stockPoints = stockPoints;
    }

    public int getIsChoose() {

        return isChoose;
    }

    public void setIsChoose(int isChoose) {

        this.isChoose = isChoose;
    }

    /**
     * Backed by pId; TranslatePrePay stores either an order line's goodsId or the chosen property
     * id here.
     */
    public int getAttrId() {

        return pId;
    }

    public void setAttrId(int pId) {

        this.pId = pId;
    }

    public String getAttrName() {

        return attName;
    }

    public void setAttrName(String attName) {

        this.attName = attName;
    }

    public String getInfo() {

        return info;
    }

    public void setInfo(String info) {

        this.info = info;
    }

    public String getpName() {

        return pName;
    }

    public void setpName(String pName) {

        this.pName = pName;
    }

    public double getRoadFee() {

        return roadFee;
    }

    public void setRoadFee(double roadFee) {

        this.roadFee = roadFee;
    }

    /**
     * The cast truncates toward zero, so 12.9 comes back as 12 and -1.5 as -1. Values beyond int
     * range clamp to Integer.MAX_VALUE or MIN_VALUE under Java's narrowing rules.
     */
    public int getGiveJifen() {

        return (int) giveJifen;
    }

    public void setGiveJifen(double giveJifen) {

        this.giveJifen = giveJifen;
    }

    public int getSaleType() {

        return saleType;
    }

    public void setSaleType(int saleType) {

        this.saleType = saleType;
    }

    public int getStoreCount() {

        return storeCount;
    }

    public void setStoreCount(int storeCount) {

        this.storeCount = storeCount;
    }

    public int getPayway() {

        return payway;
    }

    public void setPayway(int payway) {

        this.payway = payway;
    }

    /**
     * Reads each field in exactly the order writeToParcel writes it. Strings, doubles and ints
     * must line up one to one, so adding a field means inserting its read here and its write there
     * at the same position.
     */
    protected ShoppingCartBean(Parcel in) {

        logo = in.readString();
        gId = in.readString();
        price = in.readDouble();
        bId = in.readInt();
        count = in.readInt();
        goodsThumb = in.readString();
        shopId = in.readInt();
        name = in.readString();
        stockPoints = in.readInt();
        isChoose = in.readInt();
        pId = in.readInt();
        info = in.readString();
        attName = in.readString();
        pName = in.readString();
        giveJifen = in.readDouble();
        saleType = in.readInt();
        storeCount = in.readInt();
        payway = in.readInt();
        roadFee = in.readDouble();
        isFreeSend = in.readInt();
        freeSendAmount = in.readDouble();
        freeSendCount = in.readInt();
    }

    /**
     * Zero because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {

        return 0;
    }

    /**
     * flags is ignored; every field is written on each call.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(logo);
        dest.writeString(gId);
        dest.writeDouble(price);
        dest.writeInt(bId);
        dest.writeInt(count);
        dest.writeString(goodsThumb);
        dest.writeInt(shopId);
        dest.writeString(name);
        dest.writeInt(stockPoints);
        dest.writeInt(isChoose);
        dest.writeInt(pId);
        dest.writeString(info);
        dest.writeString(attName);
        dest.writeString(pName);
        dest.writeDouble(giveJifen);
        dest.writeInt(saleType);
        dest.writeInt(storeCount);
        dest.writeInt(payway);
        dest.writeDouble(roadFee);
        dest.writeInt(isFreeSend);
        dest.writeDouble(freeSendAmount);
        dest.writeInt(freeSendCount);
    }

    /**
     * Android looks up this public static field by name to unparcel the class; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<ShoppingCartBean> CREATOR = new Creator<ShoppingCartBean>() {

        @Override
        public ShoppingCartBean createFromParcel(Parcel in) {

            return new ShoppingCartBean(in);
        }

        @Override
        public ShoppingCartBean[] newArray(int size) {

            return new ShoppingCartBean[size];
        }
    };
}
