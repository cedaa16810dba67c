package com.torratix.dtcommon.event;

public class WebviewUrlChangedEvent {
    private String url;

    public WebviewUrlChangedEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
