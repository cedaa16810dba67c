// Stand-in for the Getui push SDK: a pass-through message with its payload.
package com.igexin.sdk.message;

public class GTTransmitMessage extends GTPushMessage {
    private byte[] payload;
    private String payloadId;

    public byte[] getPayload() { return payload; }
}
