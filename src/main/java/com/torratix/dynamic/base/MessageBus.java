package com.torratix.dynamic.base;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * Named LiveData channels shared across modules: with(name, type) returns the same channel for a
 * name every time, so a value set by one module reaches the observers of another.
 */
public class MessageBus {
    private static final MessageBus INSTANCE = new MessageBus();
    private final Map<String, MutableLiveData<Object>> channels = new HashMap<>();

    protected MessageBus() {
    }

    public static MessageBus getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> with(String name, Class<T> type) {
        MutableLiveData<Object> channel = channels.get(name);
        if (channel == null) {
            channel = new MutableLiveData<>();
            channels.put(name, channel);
        }
        return (MutableLiveData<T>) (MutableLiveData<?>) channel;
    }
}
