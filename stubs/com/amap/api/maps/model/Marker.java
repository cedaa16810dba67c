// Stand-in for the AMap SDK (map renderer): a marker kept in the map's in-memory list.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The setters only store values and nothing is drawn, unlike the SDK's Marker, which updates the
 * marker shown on the map; remove() just drops it from the map's list.
 */
public final class Marker {
    private final List<Marker> owner;
    private LatLng position;
    private String title, snippet;
    private final ArrayList<BitmapDescriptor> icons = new ArrayList<>();
    private Object object;
    private float zIndex, rotateAngle;
    private boolean visible;

    /** Made by AMap.addMarker; owner is the map's marker list, which remove() leaves. */
    public Marker(MarkerOptions o, List<Marker> owner) {
        this.owner = owner;
        position = o.position;
        title = o.title;
        snippet = o.snippet;
        if (o.icon != null) icons.add(o.icon);
        zIndex = o.zIndex;
        rotateAngle = o.rotateAngle;
        visible = o.visible;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public ArrayList<BitmapDescriptor> getIcons() {
        return icons;
    }

    public void setIcon(BitmapDescriptor icon) {
        icons.clear();
        if (icon != null) icons.add(icon);
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        if (owner != null) owner.remove(this);
    }

    public void destroy() {
        remove();
        icons.clear();
        object = null;
    }
}
