// Stand-in for the AMap search SDK: POI search answered by an injectable source (the project's
// backend stand-in); with no source it answers an empty result (the SDK's "no data" answer).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

public class PoiSearch {
    /** Where results come from; set by the project or a test. */
    public interface Source {
        PoiResult search(Query query, SearchBound bound) throws AMapException;
    }

    private static Source source;
    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public static void setSource(Source s) {
        source = s;
    }

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setQuery(Query query) { this.query = query; }
    public Query getQuery() { return query; }
    public void setBound(SearchBound bound) { this.bound = bound; }
    public SearchBound getBound() { return bound; }

    public PoiResult searchPOI() throws AMapException {
        PoiResult r = source != null ? source.search(query, bound) : null;
        return r != null ? r : new PoiResult(query, bound, null, 0);
    }

    /** Answers the listener on the main looper. */
    public void searchPOIAsyn() {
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

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String queryString, category, city;
        private int pageSize = 20, pageNum = 1;
        private boolean cityLimit;

        public Query(String query, String category) {
            this(query, category, null);
        }

        public Query(String query, String category, String city) {
            queryString = query;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() { return queryString; }
        public String getCategory() { return category; }
        public String getCity() { return city; }
        public void setPageSize(int size) { pageSize = size; }
        public int getPageSize() { return pageSize; }
        public void setPageNum(int num) { pageNum = num; }
        public int getPageNum() { return pageNum; }
        public void setCityLimit(boolean limit) { cityLimit = limit; }
        public boolean getCityLimit() { return cityLimit; }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this(center, radiusInMeters, true);
        }

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radius = radiusInMeters;
        }

        public LatLonPoint getCenter() { return center; }
        public int getRange() { return radius; }
    }
}
