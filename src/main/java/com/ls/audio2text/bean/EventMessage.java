package com.ls.audio2text.bean;

/**
 * An EventBus message between screens: a type (1 File tab, 2 convert, 3 rename, 4 delete,
 * 5 reload lists, 7 video link, ...) and its text.
 */
public class EventMessage {
    private final int type;
    private final String message;

    public EventMessage(int type, String message) {
        this.type = type;
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
