/*
 * Carries a goods poster's logo, title, price, share link and sale type between Android components
 * as a Parcelable. The parcel constructor reads the fields back in the order writeToParcel writes
 * them. CREATOR uses that constructor to rebuild instances from a parcel. The no-arg constructor
 * and setters let a caller fill the bean before it is put into an Intent.
 */
package com.belvavik.gs.bean.goods;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomPosterShareBean implements Parcelable {
    private String goodsLogo;
    private String goodsTitle;
    private double goodsPrice;
    private String shareUrl;
    /**
     * Compared with a SaleType value on the poster screen to choose between a points label and a
     * two-decimal currency price.
     */
    private int type;

    public CustomPosterShareBean() {
    }

    /**
     * The read order string, string, double, string, int must match writeToParcel exactly, or
     * every later field is read from the wrong bytes.
     */
    protected CustomPosterShareBean(Parcel in) {
        goodsLogo = in.readString();
        goodsTitle = in.readString();
        goodsPrice = in.readDouble();
        shareUrl = in.readString();
        type = in.readInt();
    }

    public static final Creator<CustomPosterShareBean> CREATOR = new Creator<CustomPosterShareBean>() {
        @Override
        public CustomPosterShareBean createFromParcel(Parcel in) {
            return new CustomPosterShareBean(in);
        }

        @Override
        public CustomPosterShareBean[] newArray(int size) {
            return new CustomPosterShareBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goodsLogo);
        dest.writeString(goodsTitle);
        dest.writeDouble(goodsPrice);
        dest.writeString(shareUrl);
        dest.writeInt(type);
    }

    public String getGoodsLogo() {
        return goodsLogo;
    }

    public void setGoodsLogo(String goodsLogo) {
        this.goodsLogo = goodsLogo;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
