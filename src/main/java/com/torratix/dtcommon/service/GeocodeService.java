/*
 * Turns a point into an address by running the AMap reverse-geocode query inside an Observable.
 */
package com.torratix.dtcommon.service;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.torratix.dtcommon.utils.AppUtils;

import io.reactivex.Observable;

/**
 * Reverse geocoding (point to address) through the map search service.
 */
public class GeocodeService {
    private static final GeocodeService INSTANCE = new GeocodeService();

    public static GeocodeService getInstance() {
        return INSTANCE;
    }

    /** Runs on the subscribing thread (a blocking query). */
    public Observable<RegeocodeResult> reverseGeocode(final LatLonPoint point) {
        // fromCallable runs the query only on subscription and routes any exception it throws to
        // onError, so subscribe off the main thread.
        return Observable.fromCallable(() -> {
            // 200 is the search radius; GeocodeSearch.AMAP says the point is in AMap coordinates.
            RegeocodeQuery query = new RegeocodeQuery(point, 200, GeocodeSearch.AMAP);
            RegeocodeAddress address = new GeocodeSearch(AppUtils.getContext()).getFromLocation(query);
            return new RegeocodeResult(query, address);
        });
    }
}
