/*
 * Immutable event holding one show flag, fixed when it is constructed.
 */
package com.torratix.dtcommon.event;

public class GlobalDialogEvent {
    private boolean show;

    public GlobalDialogEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
