package com.torratix.dtcommon.utils;

/**
 * Read side of the in-memory page store (see CacheManager).
 */
public class DataCache {
    private static final DataCache INSTANCE = new DataCache();

    public static DataCache getInstance() {
        return INSTANCE;
    }

    public Object get(String key) {
        return CacheManager.getInstance().get(key);
    }
}
