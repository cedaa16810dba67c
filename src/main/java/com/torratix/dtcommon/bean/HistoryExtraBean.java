/*
 * Read-only record with a type code, coordinates and three optional payloads: a route, a stop
 * search item and an AMap PoiItem.
 */
package com.torratix.dtcommon.bean;

import com.amap.api.services.core.PoiItem;

public class HistoryExtraBean {
    /**
     * Plain int; the meaning of each value is left to callers and nothing here checks its range.
     */
    private int type;
    private double latitude;
    private double longitude;
    private RouteBean lineItem;
    private SearchStopInfo.ItemsBean stationItem;
    private PoiItem poiItem;

    public int getType() {
        return type;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public RouteBean getLineItem() {
        return lineItem;
    }

    public SearchStopInfo.ItemsBean getStationItem() {
        return stationItem;
    }

    public PoiItem getPoiItem() {
        return poiItem;
    }
}
