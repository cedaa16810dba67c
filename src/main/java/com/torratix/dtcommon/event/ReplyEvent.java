/*
 * Immutable event pairing a reply string with a send flag, both fixed by the constructor and read
 * through getters.
 */
package com.torratix.dtcommon.event;

public class ReplyEvent {
    private String reply;
    private boolean send;

    public ReplyEvent(String reply, boolean send) {
        this.reply = reply;
        this.send = send;
    }

    public String getReply() {
        return reply;
    }

    public boolean isSend() {
        return send;
    }
}
