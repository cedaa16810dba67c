// Stand-in for the Getui push SDK: common message fields.
package com.igexin.sdk.message;

public class GTPushMessage {
    private String appid, taskId, messageId, clientId, pkgName;

    public String getAppid() { return appid; }
    public void setAppid(String s) { appid = s; }
    public String getTaskId() { return taskId; }
    public void setTaskId(String s) { taskId = s; }
    public String getMessageId() { return messageId; }
    public void setMessageId(String s) { messageId = s; }
    public String getClientId() { return clientId; }
    public void setClientId(String s) { clientId = s; }
    public String getPkgName() { return pkgName; }
    public void setPkgName(String s) { pkgName = s; }
}
