/*
 * Immutable event carrying one title string, set by the constructor.
 */
package com.torratix.dtcommon.event;

public class TitleEvent {
    private String title;

    public TitleEvent(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
