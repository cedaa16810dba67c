// Stand-in for the AMap search SDK: (reverse) geocoding answered by an injectable source (the
// project's backend stand-in); with no source it answers an empty address / empty list.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    /** Where answers come from; set by the project or a test. */
    public interface Source {
        RegeocodeAddress reverse(RegeocodeQuery query) throws AMapException;

        List<GeocodeAddress> geocode(GeocodeQuery query) throws AMapException;
    }

    private static Source source;
    private OnGeocodeSearchListener listener;

    public static void setSource(Source s) {
        source = s;
    }

    public GeocodeSearch(Context context) {
    }

    public RegeocodeAddress getFromLocation(RegeocodeQuery query) throws AMapException {
        RegeocodeAddress a = source != null ? source.reverse(query) : null;
        return a != null ? a : new RegeocodeAddress();
    }

    public List<GeocodeAddress> getFromLocationName(GeocodeQuery query) throws AMapException {
        List<GeocodeAddress> l = source != null ? source.geocode(query) : null;
        return new GeocodeResult(query, l).getGeocodeAddressList();
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
