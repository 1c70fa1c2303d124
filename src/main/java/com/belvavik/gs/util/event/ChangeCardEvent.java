package com.belvavik.gs.util.event;

/**
 * Event with no fields; only its type carries meaning.
 */
public class ChangeCardEvent {

    public ChangeCardEvent() {
        super();
    }
}
