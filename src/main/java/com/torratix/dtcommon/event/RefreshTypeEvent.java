/*
 * Immutable event carrying one RefreshType value; nothing here rejects null, so getRefreshType may
 * return null.
 */
package com.torratix.dtcommon.event;

import com.torratix.dtcommon.bean.RefreshType;

public class RefreshTypeEvent {
    private RefreshType refreshType;

    public RefreshTypeEvent(RefreshType refreshType) {
        this.refreshType = refreshType;
    }

    public RefreshType getRefreshType() {
        return refreshType;
    }
}
