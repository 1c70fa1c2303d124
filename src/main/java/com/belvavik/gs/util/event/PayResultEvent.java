/*
 * Event carrying one int type code, fixed when it is built.
 */
package com.belvavik.gs.util.event;

public class PayResultEvent {
    private int type;

    public PayResultEvent(int type) {
        super();
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
