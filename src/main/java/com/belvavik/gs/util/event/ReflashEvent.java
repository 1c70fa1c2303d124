/*
 * Event carrying one int type code that is set once.
 */
package com.belvavik.gs.util.event;

public class ReflashEvent {
    private int type;

    public ReflashEvent(int type) {
        super();
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
