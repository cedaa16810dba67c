// Stand-in for the AMap search SDK: a bus stop.
package com.amap.api.services.busline;

import com.amap.api.services.core.LatLonPoint;

public class BusStationItem {
    private String busStationId, busStationName;
    private LatLonPoint latLonPoint;

    public BusStationItem() {
    }

    public BusStationItem(String busStationId, String busStationName, LatLonPoint latLonPoint) {
        this.busStationId = busStationId;
        this.busStationName = busStationName;
        this.latLonPoint = latLonPoint;
    }

    public String getBusStationId() { return busStationId; }
    public void setBusStationId(String id) { busStationId = id; }
    public String getBusStationName() { return busStationName; }
    public void setBusStationName(String name) { busStationName = name; }
    public LatLonPoint getLatLonPoint() { return latLonPoint; }
    public void setLatLonPoint(LatLonPoint p) { latLonPoint = p; }
}
