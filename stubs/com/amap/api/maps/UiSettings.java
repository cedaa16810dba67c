// Stand-in for the AMap SDK (map renderer): on-map control switches, only remembered.
package com.amap.api.maps;

public final class UiSettings {
    /**
     * Never read; in AMap these switch map controls and gestures.
     */
    private boolean zoomControls = true, scaleControls, compass, myLocationButton, rotateGestures = true, tiltGestures = true;

    public void setZoomControlsEnabled(boolean b) { zoomControls = b; }
    public void setScaleControlsEnabled(boolean b) { scaleControls = b; }
    public void setCompassEnabled(boolean b) { compass = b; }
    public void setMyLocationButtonEnabled(boolean b) { myLocationButton = b; }
    public void setRotateGesturesEnabled(boolean b) { rotateGestures = b; }
    public void setTiltGesturesEnabled(boolean b) { tiltGestures = b; }
}
