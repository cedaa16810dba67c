package com.torratix.dtcommon.event;

public class NetworkEvent {
    private boolean connected;

    public NetworkEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
