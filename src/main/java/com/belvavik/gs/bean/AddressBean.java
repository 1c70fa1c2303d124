/*
 * Holds one delivery address with names and ids for province, city and region. It has no
 * constructor and only one setter, so outside the class nearly all fields are read-only.
 */
package com.belvavik.gs.bean;

import java.io.Serializable;

/**
 * 收货地址; 通过 Intent extra 传递, 所以可序列化
 */
public class AddressBean implements Serializable {

    private int id;
    private String name;
    private String mobile;
    private String province;
    private String city;
    private String region;
    /**
     * Each area name and its id are separate String fields, and nothing here keeps them in step.
     */
    private String provinceId;
    private String cityId;
    private String regionId;
    private String address;
    /**
     * isDefault has the only setter, so a caller can change the flag in place without rebuilding
     * the address.
     */
    private int isDefault;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getRegion() {
        return region;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getAddress() {
        return address;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
