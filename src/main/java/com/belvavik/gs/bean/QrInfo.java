package com.belvavik.gs.bean;

/**
 * getQr 的结果; no caller reads its fields.
 */
public class QrInfo {
}
