/*
 * Search result holding named groups of stops plus a routes list; each group is serializable with
 * its name and StopBean list, but the outer class is not serializable.
 */
package com.torratix.dtcommon.bean;

import java.io.Serializable;
import java.util.List;

public class SearchStopInfo {
    private List<ItemsBean> items;
    /** The lines whose name holds the keyword. */
    private List<RouteBean> routes;

    public List<ItemsBean> getItems() {
        return items;
    }

    public List<RouteBean> getRoutes() {
        return routes;
    }

    public static class ItemsBean implements Serializable {
        private String name;
        private List<StopBean> stops;

        public String getName() {
            return name;
        }

        public List<StopBean> getStops() {
            return stops;
        }
    }
}
