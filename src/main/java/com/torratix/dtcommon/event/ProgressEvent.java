/*
 * Immutable event with one int progress value; the class puts no range on it.
 */
package com.torratix.dtcommon.event;

public class ProgressEvent {
    private int progress;

    public ProgressEvent(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}
