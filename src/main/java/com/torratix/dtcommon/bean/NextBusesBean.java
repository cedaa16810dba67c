/*
 * Holds one long route id with a getter only, defaulting to 0.
 */
package com.torratix.dtcommon.bean;

public class NextBusesBean {
    private long amapRouteId;

    public long getAmapRouteId() {
        return amapRouteId;
    }
}
