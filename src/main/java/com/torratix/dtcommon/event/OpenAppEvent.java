/*
 * Immutable event carrying one url string, fixed by the constructor.
 */
package com.torratix.dtcommon.event;

public class OpenAppEvent {
    private String url;

    public OpenAppEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
