/*
 * Wraps a single boolean item flag behind a read-only getter.
 */
package com.torratix.dtcommon.bean;

public class AdvertSkip {
    private boolean item;

    public boolean getItem() {
        return item;
    }
}
