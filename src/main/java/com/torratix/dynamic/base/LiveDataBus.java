package com.torratix.dynamic.base;

/**
 * Another name for MessageBus: getInstance() returns the one MessageBus, so both names share the
 * same channels.
 */
public class LiveDataBus {
    private LiveDataBus() {
    }

    public static MessageBus getInstance() {
        return MessageBus.getInstance();
    }
}
