/*
 * Holds a single info string, exposed only through its getter.
 */
package com.torratix.dtcommon.bean;

public class AlipayUserInfoDetail {
    private String infoStr;

    public String getInfoStr() {
        return infoStr;
    }
}
