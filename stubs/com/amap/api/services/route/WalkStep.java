// Stand-in for the AMap search SDK: one walking leg.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class WalkStep {
    private String instruction;
    private float distance, duration;
    private List<LatLonPoint> polyline = new ArrayList<>();
}
