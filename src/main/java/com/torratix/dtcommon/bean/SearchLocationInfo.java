/*
 * Immutable serializable latitude and longitude pair: both values are set once by the constructor
 * and have no setters.
 */
package com.torratix.dtcommon.bean;

import java.io.Serializable;

public class SearchLocationInfo implements Serializable {
    private double lat;
    private double lng;

    public SearchLocationInfo(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
