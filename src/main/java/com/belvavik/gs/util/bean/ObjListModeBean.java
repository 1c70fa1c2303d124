package com.belvavik.gs.util.bean;

/**
 * Result type of IObjListModeView; nothing creates or reads one.
 */
public class ObjListModeBean {
}
