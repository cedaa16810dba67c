/*
 * Response that pairs station ids with their routes, so callers can match each entry to a
 * StationBean by stopId.
 */
package com.torratix.home.view.bus.bean;

import com.torratix.dtcommon.bean.BusBean;

import java.util.List;

/**
 * 站台线路（bus/getNearbyStopRoutes）
 */
public class StopResult {

    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        /**
         * Matches StationBean.getStopId for the same station.
         */
        private long stopId;
        private List<BusBean> routes;

        public long getStopId() {
            return stopId;
        }

        public List<BusBean> getRoutes() {
            return routes;
        }
    }
}
