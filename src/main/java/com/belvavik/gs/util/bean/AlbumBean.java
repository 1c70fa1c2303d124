/*
 * Data holder for one album: its cover image path, display name and list of ImageBean entries.
 */
package com.belvavik.gs.util.bean;

import java.util.List;

/**
 * 相册: 封面图 (path_file), 名称与其中的图片.
 */
public class AlbumBean {

    private int image_id;
    /**
     * Path of the cover image, read back through getPath_file.
     */
    private String path_file;
    private String path_absolute;
    private String name_album;
    /**
     * setList keeps the caller's list itself, so later changes to that list show through getList.
     */
    private List<ImageBean> list;

    public void setImage_id(int image_id) {
        this.image_id = image_id;
    }

    public String getPath_file() {
        return path_file;
    }

    public void setPath_file(String path_file) {
        this.path_file = path_file;
    }

    public void setPath_absolute(String path_absolute) {
        this.path_absolute = path_absolute;
    }

    public String getName_album() {
        return name_album;
    }

    public void setName_album(String name_album) {
        this.name_album = name_album;
    }

    public List<ImageBean> getList() {
        return list;
    }

    public void setList(List<ImageBean> list) {
        this.list = list;
    }
}
