/*
 * Wraps one token string item behind a read-only getter.
 */
package com.torratix.dtcommon.bean;

public class BusCodeTokenBean {
    private String item;

    public String getItem() {
        return item;
    }
}
