package com.torratix.dtcommon.event;

public class OauthEvent {
    private String url;

    public OauthEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
