/*
 * Carries two int flags and is Parcelable, so it can travel between Android components.
 * writeToParcel and the Parcel constructor must keep the same order, isBank then isTx, because a
 * Parcel is read back by position.
 */
package com.belvavik.gs.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用途:帐户余额卡片信息
 */
public class BalanceCardInfoBean implements Parcelable {

    /**
     * 是否展示绑定银行卡
     */
    private int isBank;
    /**
     * 是否展示提现卡片
     */
    private int isTx;

    public int getIsBank() {
        return isBank;
    }

    public void setIsBank(int isBank) {
        this.isBank = isBank;
    }

    public int getIsTx() {
        return isTx;
    }

    public void setIsTx(int isTx) {
        this.isTx = isTx;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.isBank);
        dest.writeInt(this.isTx);
    }

    public BalanceCardInfoBean() {
    }

    protected BalanceCardInfoBean(Parcel in) {
        this.isBank = in.readInt();
        this.isTx = in.readInt();
    }

    /**
     * Android's Parcelable machinery looks up this public static CREATOR to rebuild single
     * instances and typed arrays.
     */
    public static final Parcelable.Creator<BalanceCardInfoBean> CREATOR = new Parcelable
            .Creator<BalanceCardInfoBean>() {
        public BalanceCardInfoBean createFromParcel(Parcel source) {
            return new BalanceCardInfoBean(source);
        }

        public BalanceCardInfoBean[] newArray(int size) {
            return new BalanceCardInfoBean[size];
        }
    };
}
