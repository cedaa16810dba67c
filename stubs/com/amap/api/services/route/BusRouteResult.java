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

    public List<BusPath> getPaths() { return paths; }
}
