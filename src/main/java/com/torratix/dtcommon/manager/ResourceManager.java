package com.torratix.dtcommon.manager;

import com.torratix.dtcommon.skin.LocationManager;
import com.torratix.dtcommon.utils.CacheManager;

/**
 * Frees app-wide resources when the main screen closes: stops location updates and empties the
 * in-memory page cache.
 */
public class ResourceManager {
    private static final ResourceManager INSTANCE = new ResourceManager();

    public static ResourceManager getInstance() {
        return INSTANCE;
    }

    public void release() {
        LocationManager.getInstance().stopLocation();
        CacheManager.getInstance().clear();
    }
}
