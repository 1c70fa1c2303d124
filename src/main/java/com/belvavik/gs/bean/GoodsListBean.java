package com.belvavik.gs.bean;
public class GoodsListBean implements java.io.Serializable {
}
