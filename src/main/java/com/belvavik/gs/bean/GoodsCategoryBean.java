/*
 * Holds a top-level category with id, name and logo, plus child categories that have the same
 * three fields and no further nesting.
 */
package com.belvavik.gs.bean;

import java.util.List;

/**
 * 商品一级分类及其子分类 (app/home/cataloglist, app/home/brandlist)
 */
public class GoodsCategoryBean {

    private int id;
    private String name;
    private String logo;
    /**
     * null when unset; callers walking the tree should expect only these two levels.
     */
    private List<ChildrenBean> children;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    /**
     * 子分类
     */
    public static class ChildrenBean {

        private int id;
        private String name;
        private String logo;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }
    }
}
