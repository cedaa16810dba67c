package com.torratix.dtcommon.event;

/** Posted by MainActivity: show is true while the home tab is current. */
public class MessageEvent {
    private boolean show;

    public MessageEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }

    public boolean handle() {
        return show;
    }
}
