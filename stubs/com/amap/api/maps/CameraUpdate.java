// Stand-in for the AMap SDK (map renderer): a camera move, applied by AMap to its in-memory camera.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    static final float MIN_ZOOM = 3, MAX_ZOOM = 19;
    private final LatLng target;
    private final Float zoom;
    private final float zoomBy;
    private final LatLngBounds bounds;
    private final CameraPosition position;

    CameraUpdate(LatLng target, Float zoom, float zoomBy, LatLngBounds bounds, CameraPosition position) {
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
        this.bounds = bounds;
        this.position = position;
    }

    /** The camera after this move; a bounds move centres the box and zooms so it fits. */
    CameraPosition apply(CameraPosition cur) {
        if (position != null) return position;
        LatLng t = target != null ? target : cur.target;
        float z = zoom != null ? zoom : cur.zoom + zoomBy;
        if (bounds != null) {
            t = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                    (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
            double span = Math.max(bounds.northeast.latitude - bounds.southwest.latitude,
                    bounds.northeast.longitude - bounds.southwest.longitude);
            if (span > 0) z = (float) (Math.log(360 / span) / Math.log(2)) + 1;
        }
        return new CameraPosition(t, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, z)), cur.tilt, cur.bearing);
    }
}
