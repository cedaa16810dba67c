// Stand-in for the AMap search SDK: one bus ride of a route step.
package com.amap.api.services.route;

import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class RouteBusLineItem extends BusLineItem {
    private BusStationItem departureBusStation;
    private List<LatLonPoint> polyline = new ArrayList<>();

    public BusStationItem getDepartureBusStation() { return departureBusStation; }
    public List<LatLonPoint> getPolyline() { return polyline; }
}
