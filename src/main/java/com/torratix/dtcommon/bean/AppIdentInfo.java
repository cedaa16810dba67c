/*
 * Read-only holder of an integer result code and a message.
 */
package com.torratix.dtcommon.bean;

public class AppIdentInfo {
    private int result;
    private String message;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
