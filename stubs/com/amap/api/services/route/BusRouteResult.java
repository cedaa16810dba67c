// Stand-in for the AMap search SDK: the bus route plans for a query.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class BusRouteResult {
    private final RouteSearch.BusRouteQuery query;
    private final List<BusPath> paths;
    private float taxiCost;

    public BusRouteResult(RouteSearch.BusRouteQuery query, List<BusPath> paths) {
        this.query = query;
        this.paths = paths != null ? paths : new ArrayList<BusPath>();
    }

    public RouteSearch.BusRouteQuery getBusQuery() { return query; }
    public List<BusPath> getPaths() { return paths; }
    public float getTaxiCost() { return taxiCost; }
    public void setTaxiCost(float c) { taxiCost = c; }
    public LatLonPoint getStartPos() { return query == null ? null : query.getFromAndTo().getFrom(); }
    public LatLonPoint getTargetPos() { return query == null ? null : query.getFromAndTo().getTo(); }
}
