/*
 * Holds one invoice title or invoice record read from JSON. There are no setters, so Gson fills
 * the fields through their names.
 */
package com.belvavik.gs.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 发票抬头/开票记录; type 0 个人(code 为手机号) / 1 单位(code 为税号)
 */
public class InvoiceBean {

    private int id;
    private String title;
    private int type;
    private String code;
    private String content;
    private String amount;
    private String createTime;
    /**
     * The JSON key is "default", which is a Java keyword, so Gson maps it onto defaultX through
     * this annotation.
     */
    @SerializedName("default")
    private int defaultX;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public String getAmount() {
        return amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDefaultX() {
        return defaultX;
    }
}
