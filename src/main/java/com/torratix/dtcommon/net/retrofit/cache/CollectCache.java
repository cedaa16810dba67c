package com.torratix.dtcommon.net.retrofit.cache;

import com.torratix.dtcommon.bean.BusBean;

/**
 * The user's collected (favourite) bus lines, kept on the device through LocalDataCache.
 */
public class CollectCache {

    public boolean isCollected(String routeId) {
        return LocalDataCache.getInstance().queryBusBean(routeId) != null;
    }

    /** Row id of the stored line, -1 on failure. */
    public long insertCollect(BusBean busBean) {
        return LocalDataCache.getInstance().insertBusBean(busBean);
    }

    /** Number of lines removed, -1 on failure. */
    public long deleteCollect(String routeId) {
        int n = LocalDataCache.getInstance().deleteBusBean(routeId);
        return n > 0 ? n : -1;
    }
}
