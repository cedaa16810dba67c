// Stand-in for the AMap search SDK: one bus route plan.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class BusPath {
    private float cost, distance, walkDistance, busDistance;
    private long duration;
    private boolean nightBus;
    private List<BusStep> steps = new ArrayList<>();

    public float getWalkDistance() { return walkDistance; }
    public long getDuration() { return duration; }
    public List<BusStep> getSteps() { return steps; }
}
