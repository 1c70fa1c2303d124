/*
 * Small working replacement of the lljjcoder city picker (citypickerview 4.x, com.lljjcoder) written for
 * this project from its callers: user/AddAddressActivity, user/AddCardActivity.
 */
package com.lljjcoder.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A city, with its districts.
 */
public class CityBean {
    private final String id;
    private final String name;
    private final List<DistrictBean> cityList = new ArrayList<>();

    public CityBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The districts of this city (named cityList in the library's data file). */
    public List<DistrictBean> getCityList() {
        return cityList;
    }
}
