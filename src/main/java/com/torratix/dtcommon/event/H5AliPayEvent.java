package com.torratix.dtcommon.event;

public class H5AliPayEvent {
    private String url;
    private String params;
    private String redirectUrl;
    private boolean extra;

    public H5AliPayEvent(String url, String params, String redirectUrl, boolean extra) {
        this.url = url;
        this.params = params;
        this.redirectUrl = redirectUrl;
        this.extra = extra;
    }

    public String getUrl() {
        return url;
    }

    public String getParams() {
        return params;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public boolean getExtra() {
        return extra;
    }
}
