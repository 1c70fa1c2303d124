/*
 * Event object carrying one int type code, fixed when the event is built.
 */
package com.belvavik.gs.util.event;

public class MainEvent {
    private int type;

    public MainEvent(int type) {
        super();
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
