// Stand-in for the AMap search SDK: the bus route plans for a query.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class BusRouteResult {
    private final List<BusPath> paths;

    public BusRouteResult(RouteSearch.BusRouteQuery query, List<BusPath> paths) {
        this.paths = paths != null ? paths : new ArrayList<BusPath>();
    }

    public List<BusPath> getPaths() { return paths; }
}
