package com.torratix.dtcommon.manager;

/**
 * The in-memory page cache as seen by the map screens (the same store as
 * com.torratix.dtcommon.utils.CacheManager).
 */
public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public void clear() {
        com.torratix.dtcommon.utils.CacheManager.getInstance().clear();
    }
}
