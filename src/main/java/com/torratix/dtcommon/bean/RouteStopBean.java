/*
 * Holds a single stop name string, read through its getter only.
 */
package com.torratix.dtcommon.bean;

public class RouteStopBean {
    private String stopName;

    public String getStopName() {
        return stopName;
    }
}
