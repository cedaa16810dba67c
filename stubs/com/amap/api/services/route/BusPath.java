// Stand-in for the AMap search SDK: one bus route plan.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class BusPath {
    private float cost, distance, walkDistance, busDistance;
    private long duration;
    private boolean nightBus;
    private List<BusStep> steps = new ArrayList<>();

    public float getCost() { return cost; }
    public void setCost(float c) { cost = c; }
    public float getDistance() { return distance; }
    public void setDistance(float d) { distance = d; }
    public float getWalkDistance() { return walkDistance; }
    public void setWalkDistance(float d) { walkDistance = d; }
    public float getBusDistance() { return busDistance; }
    public void setBusDistance(float d) { busDistance = d; }
    public long getDuration() { return duration; }
    public void setDuration(long d) { duration = d; }
    public boolean isNightBus() { return nightBus; }
    public void setNightBus(boolean b) { nightBus = b; }
    public List<BusStep> getSteps() { return steps; }
    public void setSteps(List<BusStep> s) { steps = s; }
}
