/*
 * Holds one public RefreshType field that callers set directly; it starts null.
 */
package com.torratix.dtcommon.bean;

public class RefreshTypeInfo {
    public RefreshType refreshType;

    public RefreshType getRefreshType() {
        return refreshType;
    }
}
