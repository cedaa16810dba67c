// Stand-in for the AMap search SDK: reverse geocoding; the backend stand-in plays AMap's server
// (GET map/regeocode at the "base_url" system property), naming the nearest city and place; an
// unreachable server is the SDK's network error.
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public GeocodeSearch(Context context) {
    }

    public RegeocodeAddress getFromLocation(RegeocodeQuery query) throws AMapException {
        String url = System.getProperty("base_url", "http://127.0.0.1:8080/") + "map/regeocode?lat=" + query.getPoint().getLatitude()
                + "&lng=" + query.getPoint().getLongitude();
        try (java.io.Reader in = new java.io.InputStreamReader(new java.net.URL(url).openStream(), "UTF-8")) {
            return new Gson().fromJson(JsonParser.parseReader(in).getAsJsonObject().get("item"), RegeocodeAddress.class);
        } catch (Exception e) {
            throw new AMapException(AMapException.AMAP_CLIENT_UNKNOWN_ERROR);
        }
    }
}
