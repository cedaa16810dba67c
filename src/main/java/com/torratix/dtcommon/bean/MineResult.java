/*
 * Wraps a single long item value, which reads 0 unless filled.
 */
package com.torratix.dtcommon.bean;

public class MineResult {
    private long item;

    public long getItem() {
        return item;
    }
}
