// Stand-in for the AMap search SDK: one step of a bus route (its bus lines).
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class BusStep {
    private List<RouteBusLineItem> busLines = new ArrayList<>();

    public List<RouteBusLineItem> getBusLines() { return busLines; }
}
