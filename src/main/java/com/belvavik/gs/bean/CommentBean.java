/*
 * Holds one product review: reviewer name and avatar, time, text, star count and attached
 * pictures.
 */
package com.belvavik.gs.bean;

import java.util.List;

/**
 * 商品评价
 */
public class CommentBean {

    private String nickName;
    private String headPic;
    private String time;
    private String content;
    /**
     * A plain int; no range is enforced here.
     */
    private int stars;
    /**
     * null when unset, not an empty list.
     */
    private List<String> picList;

    public String getNickName() {
        return nickName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public int getStars() {
        return stars;
    }

    public List<String> getPicList() {
        return picList;
    }
}
