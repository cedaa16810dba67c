// Stand-in for the AMap search SDK: a bus stop.
package com.amap.api.services.busline;

public class BusStationItem {
    private String busStationName;

    public String getBusStationName() { return busStationName; }
}
