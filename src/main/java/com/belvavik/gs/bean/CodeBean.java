package com.belvavik.gs.bean;

/**
 * 发送验证码接口的返回数据 (调用方只看返回码, 不读其中字段)
 */
public class CodeBean {
}
