/*
 * Event holding one time-period uuid, set at construction and read only.
 */
package com.belvavik.gs.util.event;

/**
 * 秒杀时间段切换, 带所选时间段的 uuid.
 */
public class MiaoEvent {
    private String uuid;

    public MiaoEvent(String uuid) {
        super();
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }
}
