/*
 * Generic holder for a server reply, with a status code, a message, a typed data payload and an
 * optional uploaded file name.
 */
package com.belvavik.gs.util.bean;

/**
 * 服务端统一返回: code ("0" 为成功), msg, data.
 *
 * @param <T> data 的类型
 */
public class ObjModeBean<T> {

    /**
     * Kept as a String, so a success check must compare with "0" as text, not as a number.
     */
    private String code;

    private String msg;

    /**
     * Its type is whatever T the caller declares; this class does no check of its own.
     */
    private T data;

    /** 上传文件后服务端返回的文件地址 */
    private String fileName;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getFileName() {
        return fileName;
    }
}
