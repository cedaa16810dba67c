/*
 * Mutable record for one station: its name, a favourite flag with an id, and a list of
 * BusStationSimpleInfo entries.
 */
package com.torratix.dtcommon.bean;

import java.util.ArrayList;

public class HandledBusStationInfo {
    private int favouritId;
    private boolean favourit;
    private String stationName;
    /**
     * Declared as ArrayList, so the setter needs that concrete type; entries compare by title
     * only, so a contains check finds any entry with the same title.
     */
    private ArrayList<BusStationSimpleInfo> busStationSimpleInfo;

    public int getFavouritId() {
        return favouritId;
    }

    public void setFavouritId(int favouritId) {
        this.favouritId = favouritId;
    }

    public boolean isFavourit() {
        return favourit;
    }

    public void setFavourit(boolean favourit) {
        this.favourit = favourit;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public ArrayList<BusStationSimpleInfo> getBusStationSimpleInfo() {
        return busStationSimpleInfo;
    }

    public void setBusStationSimpleInfo(ArrayList<BusStationSimpleInfo> busStationSimpleInfo) {
        this.busStationSimpleInfo = busStationSimpleInfo;
    }
}
