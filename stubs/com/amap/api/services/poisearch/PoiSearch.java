// Stand-in for the AMap search SDK: POI search; the backend stand-in plays AMap's server (GET
// map/poi/search at the "base_url" system property), searching its stops and places; an
// unreachable server is the SDK's network error.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.util.ArrayList;

public class PoiSearch {
    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) { this.bound = bound; }

    public PoiResult searchPOI() throws AMapException {
        StringBuilder url = new StringBuilder(System.getProperty("base_url", "http://127.0.0.1:8080/")).append("map/poi/search?page=")
                .append(query.getPageNum()).append("&pageSize=").append(query.getPageSize());
        if (bound != null) {
            url.append("&lat=").append(bound.getCenter().getLatitude()).append("&lng=").append(bound.getCenter().getLongitude())
                    .append("&radius=").append(bound.getRange());
        }
        try {
            if (query.getQueryString() != null) url.append("&keywords=").append(URLEncoder.encode(query.getQueryString(), "UTF-8"));
            if (query.getCity() != null) url.append("&cityCode=").append(URLEncoder.encode(query.getCity(), "UTF-8"));
            try (java.io.Reader in = new java.io.InputStreamReader(new java.net.URL(url.toString()).openStream(), "UTF-8")) {
                JsonObject o = JsonParser.parseReader(in).getAsJsonObject();
                ArrayList<PoiItem> pois = new ArrayList<>();
                for (JsonElement e : o.getAsJsonArray("items")) {
                    JsonObject p = e.getAsJsonObject();
                    PoiItem item = new PoiItem(p.has("id") ? p.get("id").getAsString() : p.get("name").getAsString(),
                            new LatLonPoint(p.get("lat").getAsDouble(), p.get("lng").getAsDouble()), p.get("name").getAsString(),
                            p.has("address") ? p.get("address").getAsString() : p.get("type").getAsString());
                    item.setTypeDes(p.get("type").getAsString());
                    item.setDistance(p.get("distance").getAsInt());
                    pois.add(item);
                }
                return new PoiResult(pois);
            }
        } catch (Exception e) {
            // Every failure here, including bad JSON or a missing field, gives error code 1900,
            // while the SDK reports distinct codes for network, key and parameter errors.
            throw new AMapException(AMapException.AMAP_CLIENT_UNKNOWN_ERROR);
        }
    }

    /** Searches on its own thread and answers the listener on the main looper. */
    public void searchPOIAsyn() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PoiResult r;
                int code = AMapException.CODE_AMAP_SUCCESS;
                try {
                    r = searchPOI();
                } catch (AMapException e) {
                    r = null;
                    code = e.getErrorCode();
                }
                final PoiResult result = r;
                final int rCode = code;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onPoiSearched(result, rCode);
                    }
                });
            }
        }).start();
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        /**
         * This stub never calls onPoiItemSearched.
         */
        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String queryString, city;
        private int pageSize = 20, pageNum = 1;

        /**
         * The category argument is ignored here, unlike the SDK, which limits the search to that
         * POI type.
         */
        public Query(String query, String category, String city) {
            queryString = query;
            this.city = city;
        }

        public String getQueryString() { return queryString; }
        public String getCity() { return city; }
        public void setPageSize(int size) { pageSize = size; }
        public int getPageSize() { return pageSize; }
        public void setPageNum(int num) { pageNum = num; }
        public int getPageNum() { return pageNum; }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this(center, radiusInMeters, true);
        }

        /**
         * isDistanceSort is ignored here, so items keep the server's order, unlike the SDK, which
         * sorts them by distance when it is true.
         */
        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radius = radiusInMeters;
        }

        public LatLonPoint getCenter() { return center; }
        public int getRange() { return radius; }
    }
}
