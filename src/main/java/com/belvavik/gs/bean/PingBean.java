package com.belvavik.gs.bean;
public class PingBean implements java.io.Serializable {
}
