/*
 * Holds nine fields for one group entry, such as price, needed and still-missing member counts, a
 * remaining-time long and a leader name and picture, and makes them Parcelable. The only
 * constructor is the protected Parcel one, so outside the package and subclasses, instances come
 * from CREATOR. writeToParcel and that constructor share one field order, which differs from the
 * declaration order.
 */
package com.belvavik.gs.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用途: 拼团对象
 */
public class PtingBean implements Parcelable {

    /**
     * 拼团活动id
     */
    private int ptId;
    /**
     * 剩余时间
     */
    private String info;
    /**
     * 团id
     */
    private String gpId;
    /**
     * 拼团价格
     */
    private double ptPrice;
    /**
     * 组团人数
     */
    private int needNumber;
    /**
     * 当前剩余时间戳
     */
    private long remainTime;
    /**
     * 团长头像
     */
    private String headPic;
    /**
     * 还差多少人
     */
    private int leftNeedNumber;
    /**
     * 团长名称
     */
    private String nickName;

    /**
     * Reads in the write order: info, remainTime, headPic, ptId, nickName, gpId, needNumber,
     * leftNeedNumber, ptPrice. Any change to one list must be made to the other, or later fields
     * shift.
     */
    protected PtingBean(Parcel in) {
        info = in.readString();
        // remainTime must be read with readLong to match writeLong; reading it as an int would
        // take only part of its eight bytes and misalign everything after it.
        remainTime = in.readLong();
        headPic = in.readString();
        ptId = in.readInt();
        nickName = in.readString();
        gpId = in.readString();
        needNumber = in.readInt();
        leftNeedNumber = in.readInt();
        ptPrice = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(info);
        dest.writeLong(remainTime);
        dest.writeString(headPic);
        dest.writeInt(ptId);
        dest.writeString(nickName);
        dest.writeString(gpId);
        dest.writeInt(needNumber);
        dest.writeInt(leftNeedNumber);
        // ptPrice is written last as a double, so the constructor must finish with readDouble.
        dest.writeDouble(ptPrice);

    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Android calls this to rebuild objects and arrays when unparcelling; it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<PtingBean> CREATOR = new Creator<PtingBean>() {
        @Override
        public PtingBean createFromParcel(Parcel in) {
            return new PtingBean(in);
        }

        @Override
        public PtingBean[] newArray(int size) {
            return new PtingBean[size];
        }
    };

    public double getPtPrice() {
        return ptPrice;
    }

    public void setPtPrice(double ptPrice) {
        this.ptPrice = ptPrice;
    }

    public String getGpId() {
        return gpId;
    }

    public void setGpId(String gpId) {
        this.gpId = gpId;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public long getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(long remainTime) {
        this.remainTime = remainTime;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public int getPtId() {
        return ptId;
    }

    public void setPtId(int ptId) {
        this.ptId = ptId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getNeedNumber() {
        return needNumber;
    }

    public void setNeedNumber(int needNumber) {
        this.needNumber = needNumber;
    }

    public int getLeftNeedNumber() {
        return leftNeedNumber;
    }

    public void setLeftNeedNumber(int leftNeedNumber) {
        this.leftNeedNumber = leftNeedNumber;
    }
}
