package com.torratix.dtcommon.event;

public class H5WechatMiniProgramEvent {
    private String userName;
    private String path;
    private int miniprogramType;

    public H5WechatMiniProgramEvent(String userName, String path, int miniprogramType) {
        this.userName = userName;
        this.path = path;
        this.miniprogramType = miniprogramType;
    }

    public String getUserName() {
        return userName;
    }

    public String getPath() {
        return path;
    }

    public int getMiniprogramType() {
        return miniprogramType;
    }
}
