/*
 * Holds the single path string returned for an uploaded image.
 */
package com.belvavik.gs.bean;

/**
 * 图片上传的返回: 服务器上的文件路径
 */
public class FileUpload {

    private String path;

    public String getPath() {
        return path;
    }
}
