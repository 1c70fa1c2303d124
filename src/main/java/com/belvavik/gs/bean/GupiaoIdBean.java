package com.belvavik.gs.bean;

/**
 * 股票 id 列表项 (调用方不读其中字段)
 */
public class GupiaoIdBean {
}
