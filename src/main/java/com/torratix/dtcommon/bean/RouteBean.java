/*
 * Serializable route holding five strings: its id, the id of its opposite route, its name, origin
 * and terminal. It is a separate type from RoutesBean.RouteBean, which adds times and a direction.
 */
package com.torratix.dtcommon.bean;

import java.io.Serializable;

public class RouteBean implements Serializable {
    private String routeId;
    private String oppositeId;
    private String routeName;
    private String origin;
    private String terminal;

    public String getRouteId() {
        return routeId;
    }

    public String getOppositeId() {
        return oppositeId;
    }

    public String getRouteName() {
        return routeName;
    }

    public String getOrigin() {
        return origin;
    }

    public String getTerminal() {
        return terminal;
    }
}
