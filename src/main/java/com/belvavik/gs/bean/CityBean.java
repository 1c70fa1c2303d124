/*
 * Holds a city as public string fields, persisted through LitePal's DataSupport base and
 * Serializable. The only constructor sets cityname and leaves the id, first character and
 * coordinates null.
 */
package com.belvavik.gs.bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * 用途:城市bean
 */
public class CityBean extends DataSupport implements Serializable {
    /**
     * 城市名称
     */
    public String cityname;
    /**
     * 城市ID
     */
    public String cityid;

    public String firstchar;
    public String lat;  //纬度
    public String lng;  //经度

    public CityBean(String cityname) {
        this.cityname = cityname;
    }
}
