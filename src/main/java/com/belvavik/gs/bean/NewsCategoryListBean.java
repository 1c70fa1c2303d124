package com.belvavik.gs.bean;

/**
 * 资讯分类 (queryNewsCategory 的列表元素); no caller reads its fields.
 */
public class NewsCategoryListBean {
}
