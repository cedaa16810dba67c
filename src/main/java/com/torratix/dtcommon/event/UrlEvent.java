/*
 * Immutable event holding one url string, fixed by the constructor.
 */
package com.torratix.dtcommon.event;

public class UrlEvent {
    private String url;

    public UrlEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
