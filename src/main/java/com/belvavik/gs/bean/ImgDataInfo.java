/*
 * Pairs raw image bytes with a key string; setData stores the array reference, so later changes to
 * that array show through.
 */
package com.belvavik.gs.bean;

/**
 * 待上传图片的字节和它的本地 key (Uri 字符串), 在线程间通过 Message 传递
 */
public class ImgDataInfo {

    private byte[] data;
    private String key;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
