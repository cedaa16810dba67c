// Stand-in for the Getui push SDK: common message fields.
package com.igexin.sdk.message;

public class GTPushMessage {
    private String appid, taskId, messageId, clientId, pkgName;
}
