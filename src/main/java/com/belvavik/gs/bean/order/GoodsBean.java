/*
 * Describes one goods line inside an order: count, ids, logo, name, price, sale type, jifen,
 * comment flag, and refund and status fields. It can travel between Android components as a
 * Parcelable. The protected Parcel constructor, reached through CREATOR, reads fields in the same
 * order and types that writeToParcel writes them. TranslatePrePay reads these values to rebuild
 * cart lines for paying an existing order.
 */
package com.belvavik.gs.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsBean implements Parcelable {

    private int goodsCount;

    /**
     * TranslatePrePay copies this into the cart line's attribute id, not its goods id.
     */
    private int goodsId;

    private String goodsLogo;

    private String goodsName;

    private int isComment;

    /**
     * TranslatePrePay turns this int into the cart line's goods id string.
     */
    private int ordGoodsId;

    /**
     * Used as the cart price unless saleType equals SaleType.INTEGRAL's value, in which case jifen
     * is used instead.
     */
    private double salePrice;

    private String brief;

    private int saleType;

    /**
     * In TranslatePrePay, this becomes the price for INTEGRAL sale types and the giveJifen for
     * NORMAL_INTEGRAL ones.
     */
    private int jifen;

    /**
     * The int code and the strings beside it are independent fields; setting one does not update
     * the others.
     */
    private int isRefund;
    private String isRefundStr;
    private String authorStatus;
    private String authorStatusStr;

    public int getGoodsCount() {

        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {

        this.goodsCount = goodsCount;
    }

    public int getGoodsId() {

        return goodsId;
    }

    public void setGoodsId(int goodsId) {

        this.goodsId = goodsId;
    }

    public String getGoodsLogo() {

        return goodsLogo;
    }

    public void setGoodsLogo(String goodsLogo) {

        this.goodsLogo = goodsLogo;
    }

    public String getGoodsName() {

        return goodsName;
    }

    public void setGoodsName(String goodsName) {

        this.goodsName = goodsName;
    }

    public int getIsComment() {

        return isComment;
    }

    public void setIsComment(int isComment) {

        this.isComment = isComment;
    }

    public int getOrdGoodsId() {

        return ordGoodsId;
    }

    public void setOrdGoodsId(int ordGoodsId) {

        this.ordGoodsId = ordGoodsId;
    }

    public double getSalePrice() {

        return salePrice;
    }

    public void setSalePrice(double salePrice) {

        this.salePrice = salePrice;
    }

    public String getBrief() {

        return brief;
    }

    public void setBrief(String brief) {

        this.brief = brief;
    }

    public int getSaleType() {

        return saleType;
    }

    public void setSaleType(int saleType) {

        this.saleType = saleType;
    }

    public int getJifen() {

        return jifen;
    }

    public void setJifen(int jifen) {

        this.jifen = jifen;
    }

    public int getIsRefund() {
        return isRefund;
    }

    public void setIsRefund(int isRefund) {
        this.isRefund = isRefund;
    }

    public String getAuthorStatus() {
        return authorStatus;
    }

    public void setAuthorStatus(String authorStatus) {
        this.authorStatus = authorStatus;
    }

    public String getAuthorStatusStr() {
        return authorStatusStr;
    }

    public void setAuthorStatusStr(String authorStatusStr) {
        this.authorStatusStr = authorStatusStr;
    }

    public String getIsRefundStr() {
        return isRefundStr;
    }

    public void setIsRefundStr(String isRefundStr) {
        this.isRefundStr = isRefundStr;
    }

    /**
     * Must mirror writeToParcel field for field. A mismatch shifts every later read, so all
     * following fields get the wrong values.
     */
    protected GoodsBean(Parcel in) {

        goodsCount = in.readInt();
        goodsId = in.readInt();
        goodsLogo = in.readString();
        goodsName = in.readString();
        isComment = in.readInt();
        ordGoodsId = in.readInt();
        salePrice = in.readDouble();
        brief = in.readString();
        saleType = in.readInt();
        jifen = in.readInt();
        isRefund = in.readInt();
        isRefundStr = in.readString();
        authorStatus = in.readString();
        authorStatusStr = in.readString();
    }

    @Override
    public int describeContents() {

        return 0;
    }

    /**
     * The refund and status strings are written last, after the ints. Add any new field at the
     * same position here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(goodsCount);
        dest.writeInt(goodsId);
        dest.writeString(goodsLogo);
        dest.writeString(goodsName);
        dest.writeInt(isComment);
        dest.writeInt(ordGoodsId);
        dest.writeDouble(salePrice);
        dest.writeString(brief);
        dest.writeInt(saleType);
        dest.writeInt(jifen);
        dest.writeInt(isRefund);
        dest.writeString(isRefundStr);
        dest.writeString(authorStatus);
        dest.writeString(authorStatusStr);
    }

    public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {

        @Override
        public GoodsBean createFromParcel(Parcel in) {

            return new GoodsBean(in);
        }

        @Override
        public GoodsBean[] newArray(int size) {

            return new GoodsBean[size];
        }
    };
}
