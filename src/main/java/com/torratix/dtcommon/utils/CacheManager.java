package com.torratix.dtcommon.utils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory store that hands objects from one page to the next (e.g. a chosen transfer plan).
 * Null values remove the key.
 */
public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();
    private final ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<>();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public void put(String key, Object value) {
        if (value == null) {
            map.remove(key);
        } else {
            map.put(key, value);
        }
    }

    public Object get(String key) {
        return map.get(key);
    }

    public void clear() {
        map.clear();
    }
}
