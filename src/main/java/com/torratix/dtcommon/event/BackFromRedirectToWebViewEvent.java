package com.torratix.dtcommon.event;

public class BackFromRedirectToWebViewEvent {
    private String url;

    public BackFromRedirectToWebViewEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
