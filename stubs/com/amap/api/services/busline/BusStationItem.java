// Stand-in for the AMap search SDK: a bus stop.
package com.amap.api.services.busline;

import com.amap.api.services.core.LatLonPoint;

public class BusStationItem {
    private String busStationId, busStationName;
    private LatLonPoint latLonPoint;

    public BusStationItem() {
    }

    public String getBusStationName() { return busStationName; }
}
