package com.torratix.dtcommon.event;

public class RefreshCompleteEvent {
    private int code;

    public RefreshCompleteEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
