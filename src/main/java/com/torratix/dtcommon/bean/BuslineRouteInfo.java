/*
 * Serializable, fully mutable holder of three strings: a line id, a stop id and a line name, each
 * with a getter and a setter, so it can be built step by step before being passed on.
 */
package com.torratix.dtcommon.bean;

import java.io.Serializable;

public class BuslineRouteInfo implements Serializable {
    private String buslineId;
    private String stopId;
    private String buslineName;

    public String getBuslineId() {
        return buslineId;
    }

    public void setBuslineId(String buslineId) {
        this.buslineId = buslineId;
    }

    public String getStopId() {
        return stopId;
    }

    public void setStopId(String stopId) {
        this.stopId = stopId;
    }

    public String getBuslineName() {
        return buslineName;
    }

    public void setBuslineName(String buslineName) {
        this.buslineName = buslineName;
    }
}
