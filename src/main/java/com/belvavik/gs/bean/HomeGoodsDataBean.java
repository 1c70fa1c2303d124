package com.belvavik.gs.bean;
public class HomeGoodsDataBean {
 public static class BannerBean {}
 public static class NewsBean {}
 public static class MiddleBannerBean {}
}
