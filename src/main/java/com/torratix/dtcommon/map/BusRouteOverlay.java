/*
 * Draws one transit path as map overlays. Construct the overlay with the map, path, endpoints and
 * names, then call addToMap; each call adds a new set of markers and polylines. Steps are walked
 * in order while tracking the last drawn point, so each dotted walk line starts where the previous
 * leg ended. Only the first bus line of each step is drawn.
 */
package com.torratix.dtcommon.map;

import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a transit plan on the map: start and end markers with their names, each bus/metro leg as
 * a blue line, and dotted grey lines for the walks between start, legs and end.
 */
public class BusRouteOverlay {
    private final AMap map;
    private final BusPath busPath;
    private final LatLonPoint start;
    private final LatLonPoint end;
    private final String startName;
    private final String endName;

    public BusRouteOverlay(AMap map, BusPath busPath, LatLonPoint start, LatLonPoint end, String startName, String endName) {
        this.map = map;
        this.busPath = busPath;
        this.start = start;
        this.end = end;
        this.startName = startName;
        this.endName = endName;
    }

    public void addToMap() {
        LatLng from = MapUtils.toLatLng(start);
        LatLng to = MapUtils.toLatLng(end);
        map.addMarker(new MarkerOptions().position(from).title(startName).icon(BitmapDescriptorFactory.defaultMarker()));
        map.addMarker(new MarkerOptions().position(to).title(endName).icon(BitmapDescriptorFactory.defaultMarker()));
        LatLng last = from;
        // A null path or null steps leaves just the two markers and one straight walk from start
        // to end.
        List<BusStep> steps = busPath != null ? busPath.getSteps() : null;
        if (steps != null) {
            for (BusStep step : steps) {
                List<RouteBusLineItem> lines = step.getBusLines();
                // Steps without a first line or with an empty polyline (walk-only steps) are
                // skipped, so the next walk line spans their distance as a single straight
                // segment.
                if (lines == null || lines.isEmpty() || lines.get(0).getPolyline() == null
                        || lines.get(0).getPolyline().isEmpty()) {
                    continue;
                }
                List<LatLng> points = new ArrayList<>();
                for (LatLonPoint p : lines.get(0).getPolyline()) {
                    points.add(MapUtils.toLatLng(p));
                }
                // The walk is added before the leg, joining the last point to the leg's first
                // point.
                addWalk(last, points.get(0));
                map.addPolyline(new PolylineOptions().addAll(points).width(12).color(Color.parseColor("#1E88E5")));
                // For example, legs A→B then C→D produce walk lines start→A, B→C and D→end.
                last = points.get(points.size() - 1);
            }
        }
        addWalk(last, to);
    }

    private void addWalk(LatLng a, LatLng b) {
        // A two-point straight line, dotted and narrower than the 12-pixel legs.
        map.addPolyline(new PolylineOptions().add(a, b).width(8).color(Color.GRAY).setDottedLine(true));
    }
}
