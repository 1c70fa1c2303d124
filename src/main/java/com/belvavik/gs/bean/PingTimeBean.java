package com.belvavik.gs.bean;
public class PingTimeBean implements java.io.Serializable {
}
