/*
 * Wraps an AMap MapView that fills this FrameLayout, so layouts can place the map and pages reach
 * it through one view. The host must forward onCreate, onResume, onPause, onDestroy and
 * onSaveInstanceState, because the MapView only draws and frees its resources when told. Every map
 * call fetches the AMap from the inner view when it runs. The four control setters return this so
 * they chain, for example setZoomControlsEnabled(false).setCompassEnabled(true).
 */
package com.torratix.dtcommon.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

/**
 * The app's map widget: wraps an AMap MapView, passes the activity lifecycle to it, and offers the
 * map calls the pages use directly, with chainable UI switches.
 */
public class IBusCloudMapView extends FrameLayout {
    /**
     * Created once in the constructor and never replaced, so every call here acts on the same map.
     */
    private final MapView mapView;

    public IBusCloudMapView(Context context) {
        // Views built in code take the same path as inflated ones, with null attributes.
        this(context, null);
    }

    public IBusCloudMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mapView = new MapView(context);
        // MATCH_PARENT in both directions makes the map follow whatever size the layout gives this
        // frame.
        addView(mapView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public AMap getAMap() {
        // Not cached: each call asks the MapView again for its map object.
        return mapView.getMap();
    }

    public void onCreate(Bundle savedInstanceState) {
        // Call this first, from the host's own onCreate; the other map calls here expect the map
        // to have been created.
        mapView.onCreate(savedInstanceState);
    }

    public void onResume() {
        mapView.onResume();
    }

    public void onPause() {
        mapView.onPause();
    }

    public void onDestroy() {
        mapView.onDestroy();
    }

    public void onSaveInstanceState(Bundle outState) {
        mapView.onSaveInstanceState(outState);
    }

    /** Default map behaviour of the app: no rotating or tilting the map. */
    public void setupMap() {
        // With both gestures off the map stays north-up and flat under the user's fingers, but
        // pages can still move the camera in code.
        getAMap().getUiSettings().setRotateGesturesEnabled(false);
        getAMap().getUiSettings().setTiltGesturesEnabled(false);
    }

    public IBusCloudMapView setZoomControlsEnabled(boolean enabled) {
        getAMap().getUiSettings().setZoomControlsEnabled(enabled);
        return this;
    }

    public IBusCloudMapView setScaleControlsEnabled(boolean enabled) {
        getAMap().getUiSettings().setScaleControlsEnabled(enabled);
        return this;
    }

    public IBusCloudMapView setMyLocationButtonEnabled(boolean enabled) {
        getAMap().getUiSettings().setMyLocationButtonEnabled(enabled);
        return this;
    }

    public IBusCloudMapView setCompassEnabled(boolean enabled) {
        getAMap().getUiSettings().setCompassEnabled(enabled);
        return this;
    }

    public void setOnMarkerClickListener(AMap.OnMarkerClickListener listener) {
        getAMap().setOnMarkerClickListener(listener);
    }

    public void setOnMapLoadedListener(AMap.OnMapLoadedListener listener) {
        getAMap().setOnMapLoadedListener(listener);
    }

    public void setInfoWindowAdapter(AMap.InfoWindowAdapter adapter) {
        getAMap().setInfoWindowAdapter(adapter);
    }

    public void setOnCameraChangeListener(AMap.OnCameraChangeListener listener) {
        getAMap().setOnCameraChangeListener(listener);
    }

    public Marker addMarker(MarkerOptions options) {
        return getAMap().addMarker(options);
    }

    public void moveCamera(CameraUpdate update) {
        getAMap().moveCamera(update);
    }

    public void animateCamera(CameraUpdate update) {
        getAMap().animateCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return getAMap().getCameraPosition();
    }

    public void clear() {
        // Removes everything added to the map, such as the markers returned by addMarker.
        getAMap().clear();
    }
}
