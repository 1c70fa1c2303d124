/*
 * Holds a category's int id and three strings: name, logo and image. The id, name and logo
 * accessors carry a Cate prefix (getCateId, getCateName, getCateLogo), while the fields are plain
 * id, name and logo.
 */
package com.belvavik.gs.bean;

/**
 * 用途:店铺主页推荐品类
 */
public class HomeRecomCategory {

    private int id;
    private String name;
    private String logo;
    private String cateImg;

    public String getCateImg() {
        return cateImg;
    }

    public void setCateImg(String cateImg) {
        this.cateImg = cateImg;
    }

    public int getCateId() {
        return id;
    }

    public void setCateId(int id) {
        this.id = id;
    }

    public String getCateLogo() {
        return logo;
    }

    public void setCateLogo(String logo) {
        this.logo = logo;
    }

    public String getCateName() {
        return name;
    }

    public void setCateName(String name) {
        this.name = name;
    }
}
