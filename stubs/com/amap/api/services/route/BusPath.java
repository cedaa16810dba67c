// Stand-in for the AMap search SDK: one bus route plan.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class BusPath {
    private float walkDistance;
    private long duration;
    private List<BusStep> steps = new ArrayList<>();

    public float getWalkDistance() { return walkDistance; }
    public long getDuration() { return duration; }
    public List<BusStep> getSteps() { return steps; }
}
