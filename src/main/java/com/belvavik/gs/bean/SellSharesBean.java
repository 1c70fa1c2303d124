package com.belvavik.gs.bean;

/**
 * querySellSharesPrice 的结果; no caller reads its fields.
 */
public class SellSharesBean {
}
