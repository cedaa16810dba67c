/*
 * Wraps one string item behind a read-only getter, with no other logic.
 */
package com.torratix.dtcommon.bean;

public class AlipayOrder {
    private String item;

    public String getItem() {
        return item;
    }
}
