// Stand-in for the AMap search SDK: a bus line (id, name, type, length, shape).
package com.amap.api.services.busline;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class BusLineItem {
    private String busLineId, busLineName, busLineType;
    private float distance;
    private List<LatLonPoint> directionsCoordinates = new ArrayList<>();

    public String getBusLineId() { return busLineId; }
    public String getBusLineName() { return busLineName; }
}
