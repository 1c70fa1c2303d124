package com.belvavik.gs.bean;

/**
 * 获取企圈列表
 */
public class QiquanListBean {
}
