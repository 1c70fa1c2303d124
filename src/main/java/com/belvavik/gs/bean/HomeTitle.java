package com.belvavik.gs.bean;

/**
 * 首页栏目标题 (调用方不读其中字段)
 */
public class HomeTitle {
}
