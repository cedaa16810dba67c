/*
 * Read-only pair of an integer result code and a message.
 */
package com.torratix.dtcommon.bean;

public class AddFavouritInfo {
    private int result;
    private String message;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
