/*
 * One scrolling message: its text and the url it jumps to; id has no getter.
 */
package com.torratix.buscode.bean;

/**
 * 乘车码页面滚动消息
 */
public class PayBusCodeNotice {

    private String id;
    private String content;
    private String jumpUrl;

    public String getContent() {
        return content;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
