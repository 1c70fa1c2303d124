package com.belvavik.gs.bean;

/**
 * get_web_content 的结果; no caller reads its fields.
 */
public class WebContentBean {
}
