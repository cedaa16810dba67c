/*
 * Event with a mutable success flag that stays false until setSuccess is called.
 */
package com.torratix.dtcommon.event;

public class PayResultEvent {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
