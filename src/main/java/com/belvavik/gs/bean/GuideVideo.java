package com.belvavik.gs.bean;

/**
 * APP 引导视频接口的返回数据 (调用方不读其中字段)
 */
public class GuideVideo {
}
