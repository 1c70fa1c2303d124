/*
 * Write-only item for an order-creation request. It has setters only, and its fields are read back
 * when Gson serializes it.
 */
package com.belvavik.gs.bean;

/**
 * 创建订单时 goods 数组的一项: gpId 规格id, groupId 拼团id (可空), count 数量.
 */
public class RequestCreateOrderBean {

    private String gpId;
    /**
     * Left null when the item is not a group buy. Gson skips null fields by default, so the key is
     * then left out of the JSON.
     */
    private String groupId;
    private int count;

    public void setGpId(String gpId) {
        this.gpId = gpId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
