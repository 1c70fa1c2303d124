/*
 * Holds an account balance snapshot: seven String fields for amounts and a role name, plus an int
 * member id. It is Parcelable for passing between Android components and printable through
 * toString. Amounts are never parsed or summed here, so they keep whatever format the setter or
 * parcel supplied.
 */
package com.belvavik.gs.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用途:帐户余额数据
 */
public class BalanceInfoBean implements Parcelable {

    /**
     * 总余额
     */
    private String zyeSum;
    /**
     * 会员id
     */
    private int mrId;
    /**
     * 可提现金额
     */
    private String ztxSum;
    /**
     * 会员角色
     */
    private String mrRoleName;
    /**
     * 总收入
     */
    private String zsrSum;
    /**
     * 冻结金额
     */
    private String dzjSum;
    /**
     * 个人消费
     */
    private String grsSum;
    /**
     * 手续费
     */
    private String sxfSum;

    public String getZyeSum() {
        return zyeSum;
    }

    public void setZyeSum(String zyeSum) {
        this.zyeSum = zyeSum;
    }

    public int getMrId() {
        return mrId;
    }

    public void setMrId(int mrId) {
        this.mrId = mrId;
    }

    public String getZtxSum() {
        return ztxSum;
    }

    public void setZtxSum(String ztxSum) {
        this.ztxSum = ztxSum;
    }

    public String getMrRoleName() {
        return mrRoleName;
    }

    public void setMrRoleName(String mrRoleName) {
        this.mrRoleName = mrRoleName;
    }

    public String getZsrSum() {
        return zsrSum;
    }

    public void setZsrSum(String zsrSum) {
        this.zsrSum = zsrSum;
    }

    public String getDzjSum() {
        return dzjSum;
    }

    public void setDzjSum(String dzjSum) {
        this.dzjSum = dzjSum;
    }

    public String getGrsSum() {
        return grsSum;
    }

    public void setGrsSum(String grsSum) {
        this.grsSum = grsSum;
    }

    public String getSxfSum() {
        return sxfSum;
    }

    public void setSxfSum(String sxfSum) {
        this.sxfSum = sxfSum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in a fixed order: zyeSum, mrId, ztxSum, mrRoleName, zsrSum, dzjSum, grsSum,
        // sxfSum. The Parcel constructor reads them back by position, so adding, removing or
        // reordering a field here needs the same change there, or every later value lands in the
        // wrong field.
        dest.writeString(this.zyeSum);
        // mrId is the only int and sits second, between two strings. Moving it in only one half
        // would misalign every read after it.
        dest.writeInt(this.mrId);
        dest.writeString(this.ztxSum);
        dest.writeString(this.mrRoleName);
        dest.writeString(this.zsrSum);
        dest.writeString(this.dzjSum);
        dest.writeString(this.grsSum);
        dest.writeString(this.sxfSum);
    }

    public BalanceInfoBean() {
    }

    /**
     * Mirrors writeToParcel exactly. writeString accepts null and readString returns null for it,
     * so unset amounts survive the round trip as null.
     */
    protected BalanceInfoBean(Parcel in) {
        this.zyeSum = in.readString();
        this.mrId = in.readInt();
        this.ztxSum = in.readString();
        this.mrRoleName = in.readString();
        this.zsrSum = in.readString();
        this.dzjSum = in.readString();
        this.grsSum = in.readString();
        this.sxfSum = in.readString();
    }

    /**
     * Android uses this public static CREATOR to rebuild instances and typed arrays when
     * unparcelling.
     */
    public static final Parcelable.Creator<BalanceInfoBean> CREATOR = new Parcelable
            .Creator<BalanceInfoBean>() {
        public BalanceInfoBean createFromParcel(Parcel source) {
            return new BalanceInfoBean(source);
        }

        public BalanceInfoBean[] newArray(int size) {
            return new BalanceInfoBean[size];
        }
    };

    /**
     * Every String field is wrapped in single quotes, so a null amount prints as 'null' and can be
     * told apart from an empty one.
     */
    @Override
    public String toString() {
        return "BalanceInfoBean{" +
                "zyeSum='" + zyeSum + '\'' +
                ", mrId=" + mrId +
                ", ztxSum='" + ztxSum + '\'' +
                ", mrRoleName='" + mrRoleName + '\'' +
                ", zsrSum='" + zsrSum + '\'' +
                ", dzjSum='" + dzjSum + '\'' +
                ", grsSum='" + grsSum + '\'' +
                ", sxfSum='" + sxfSum + '\'' +
                '}';
    }
}
