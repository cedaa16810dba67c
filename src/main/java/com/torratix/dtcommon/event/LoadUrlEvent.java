/*
 * Immutable event carrying one URL string, set only by the constructor.
 */
package com.torratix.dtcommon.event;

public class LoadUrlEvent {
    private String url;

    public LoadUrlEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
