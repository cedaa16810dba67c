// Stand-in for the AMap search SDK: a bus line (id, name).
package com.amap.api.services.busline;

public class BusLineItem {
    private String busLineId, busLineName;

    public String getBusLineId() { return busLineId; }
    public String getBusLineName() { return busLineName; }
}
