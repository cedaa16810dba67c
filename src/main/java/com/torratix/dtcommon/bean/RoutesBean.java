/*
 * One route's full data: a route header, a list of buses and a list of stops, each getter-only.
 * Its nested RouteBean differs from the top-level RouteBean by adding a direction and first and
 * last times, the times kept as strings, not parsed.
 */
package com.torratix.dtcommon.bean;

import java.util.List;

public class RoutesBean {
    private RouteBean route;
    private List<BusesBean> buses;
    private List<StopsBean> stops;

    public RouteBean getRoute() {
        return route;
    }

    public List<BusesBean> getBuses() {
        return buses;
    }

    public List<StopsBean> getStops() {
        return stops;
    }

    public static class RouteBean {
        private String routeId;
        private String oppositeId;
        private String routeName;
        /**
         * direction is an int whose values this class does not define, and it reads 0 when absent.
         */
        private int direction;
        private String origin;
        private String terminal;
        private String firstTime;
        private String lastTime;

        public String getRouteId() {
            return routeId;
        }

        public String getOppositeId() {
            return oppositeId;
        }

        public String getOrigin() {
            return origin;
        }

        public String getTerminal() {
            return terminal;
        }

        public String getFirstTime() {
            return firstTime;
        }

        public String getLastTime() {
            return lastTime;
        }

        public String getRouteName() {
            return routeName;
        }

        public int getDirection() {
            return direction;
        }
    }
}
