// Stand-in for the Getui push SDK: a pass-through message with its payload.
package com.igexin.sdk.message;

public class GTTransmitMessage {
    private byte[] payload;

    public byte[] getPayload() { return payload; }
}
