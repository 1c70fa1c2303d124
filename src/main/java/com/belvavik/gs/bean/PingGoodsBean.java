package com.belvavik.gs.bean;
public class PingGoodsBean implements java.io.Serializable {
}
