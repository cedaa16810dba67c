package com.torratix.dtcommon.bean;

public class RoutesBean {
    private RouteBean route;

    public RouteBean getRoute() {
        return route;
    }

    public static class RouteBean {
        private String routeName;
        private int direction;

        public String getRouteName() {
            return routeName;
        }

        public int getDirection() {
            return direction;
        }
    }
}
