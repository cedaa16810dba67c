/*
 * Serializable, fully mutable bundle of four strings: an action, a line id, an op id and a line
 * name. Each has a getter and a setter, and being Serializable it can be written to a Java
 * serialization stream or put in an Android Bundle as one value.
 */
package com.torratix.dtcommon.bean;

import java.io.Serializable;

public class BuslineDetailRouterInfo implements Serializable {
    private String action;
    private String buslineId;
    private String buslineOpId;
    private String buslineName;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getBuslineId() {
        return buslineId;
    }

    public void setBuslineId(String buslineId) {
        this.buslineId = buslineId;
    }

    public String getBuslineOpId() {
        return buslineOpId;
    }

    public void setBuslineOpId(String buslineOpId) {
        this.buslineOpId = buslineOpId;
    }

    public String getBuslineName() {
        return buslineName;
    }

    public void setBuslineName(String buslineName) {
        this.buslineName = buslineName;
    }
}
