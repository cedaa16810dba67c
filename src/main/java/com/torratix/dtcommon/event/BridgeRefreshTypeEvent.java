package com.torratix.dtcommon.event;

import com.torratix.dtcommon.bean.RefreshType;

public class BridgeRefreshTypeEvent {
    private RefreshType refreshType;

    public BridgeRefreshTypeEvent(RefreshType refreshType) {
        this.refreshType = refreshType;
    }

    public RefreshType getRefreshType() {
        return refreshType;
    }
}
