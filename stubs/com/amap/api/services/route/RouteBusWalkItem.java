// Stand-in for the AMap search SDK: the walk part of a bus route step.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class RouteBusWalkItem {
    private float distance;
    private long duration;
    private List<WalkStep> steps = new ArrayList<>();
}
