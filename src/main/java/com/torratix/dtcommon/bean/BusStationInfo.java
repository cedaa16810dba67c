/*
 * Two-level list: each item pairs a stop name with its list of StopsBean entries, all read-only.
 */
package com.torratix.dtcommon.bean;

import java.util.List;

public class BusStationInfo {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String stopName;
        private List<StopsBean> stops;

        public String getStopName() {
            return stopName;
        }

        public List<StopsBean> getStops() {
            return stops;
        }
    }
}
