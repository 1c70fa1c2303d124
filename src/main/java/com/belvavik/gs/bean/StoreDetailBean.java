package com.belvavik.gs.bean;

/**
 * getDetails (店铺详情) 的结果; no caller reads its fields.
 */
public class StoreDetailBean {
}
