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
    public void setBusLineId(String id) { busLineId = id; }
    public String getBusLineName() { return busLineName; }
    public void setBusLineName(String name) { busLineName = name; }
    public String getBusLineType() { return busLineType; }
    public void setBusLineType(String type) { busLineType = type; }
    public float getDistance() { return distance; }
    public void setDistance(float distance) { this.distance = distance; }
    public List<LatLonPoint> getDirectionsCoordinates() { return directionsCoordinates; }
    public void setDirectionsCoordinates(List<LatLonPoint> points) { directionsCoordinates = points; }
}
