// Stand-in for the AMap search SDK: the walk part of a bus route step.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class RouteBusWalkItem {
    private float distance;
    private long duration;
    private List<WalkStep> steps = new ArrayList<>();

    public float getDistance() { return distance; }
    public void setDistance(float d) { distance = d; }
    public long getDuration() { return duration; }
    public void setDuration(long d) { duration = d; }
    public List<WalkStep> getSteps() { return steps; }
    public void setSteps(List<WalkStep> s) { steps = s; }
}
