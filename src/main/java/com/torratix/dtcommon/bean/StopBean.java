/*
 * Serializable stop with an id, coordinates and a list of routes; lat and lng read 0.0 when
 * absent, and the routes list may be null.
 */
package com.torratix.dtcommon.bean;

import java.io.Serializable;
import java.util.List;

public class StopBean implements Serializable {
    private String stopId;
    private double lat;
    private double lng;
    private List<RouteBean> routeInfos;

    public String getStopId() {
        return stopId;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public List<RouteBean> getRouteInfos() {
        return routeInfos;
    }
}
