/*
 * Serializable route record whose id and name are read-only, while the collect flag can be toggled
 * through setCollect.
 */
package com.torratix.dtcommon.bean;

import java.io.Serializable;

public class BusBean implements Serializable {
    private String routeId;
    private String routeName;
    private boolean collect;

    public String getRouteId() {
        return routeId;
    }

    public String getRouteName() {
        return routeName;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }
}
