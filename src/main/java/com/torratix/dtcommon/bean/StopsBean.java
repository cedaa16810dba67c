/*
 * One entry of a stop list: stop data, routes and a holder for the stop's name. Its nested
 * StopBean is distinct from the top-level StopBean and only holds a favorite flag and a
 * favoriteId.
 */
package com.torratix.dtcommon.bean;

import java.util.List;

public class StopsBean {
    private StopBean stop;
    private List<RoutesBean> routes;
    private RouteStopBean routeStop;

    public StopBean getStop() {
        return stop;
    }

    public List<RoutesBean> getRoutes() {
        return routes;
    }

    public RouteStopBean getRouteStop() {
        return routeStop;
    }

    public static class StopBean {
        private int favoriteId;
        private boolean favorite;

        public int getFavoriteId() {
            return favoriteId;
        }

        public boolean isFavorite() {
            return favorite;
        }
    }
}
