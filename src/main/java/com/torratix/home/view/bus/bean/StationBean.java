/*
 * Bean for a nearby station. It holds the id, name and distance and the names of the routes
 * through it. expend and routes are state the list sets later: routes when the station is
 * expanded, and expend to switch between tags and route rows.
 */
package com.torratix.home.view.bus.bean;

import com.torratix.dtcommon.bean.BusBean;

import java.util.List;

/**
 * 附近站台（bus/getNearbyStops）：stopRoutes 为经过该站的线路名，routes 为展开后加载的线路
 */
public class StationBean {

    private long stopId;
    private String stopName;
    /**
     * In metres, as StationAdapter appends "m".
     */
    private int distance;
    private List<String> stopRoutes;
    /**
     * transient keeps it out of serialization, so every parsed station starts collapsed (false).
     */
    private transient boolean expend;
    /**
     * Null until setRoutes is called; StationAdapter shows tags while it is null or empty.
     */
    private List<BusBean> routes;

    public long getStopId() {
        return stopId;
    }

    public String getStopName() {
        return stopName;
    }

    public int getDistance() {
        return distance;
    }

    public List<String> getStopRoutes() {
        return stopRoutes;
    }

    public boolean isExpend() {
        return expend;
    }

    public void setExpend(boolean expend) {
        this.expend = expend;
    }

    public List<BusBean> getRoutes() {
        return routes;
    }

    public void setRoutes(List<BusBean> routes) {
        this.routes = routes;
    }
}
