/*
 * Immutable event carrying one success flag, fixed by the constructor.
 */
package com.torratix.dtcommon.event;

public class RefreshEndEvent {
    private boolean success;

    public RefreshEndEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
