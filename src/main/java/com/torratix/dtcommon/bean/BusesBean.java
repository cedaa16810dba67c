/*
 * Read-only record of one bus: a status code, target seconds, stop count and distance as ints,
 * plus bus number and plate strings; no units are fixed here.
 */
package com.torratix.dtcommon.bean;

public class BusesBean {
    private int appBusStatus;
    private int targetSeconds;
    private int targetStopCount;
    private int targetDistance;
    private String busNo;
    private String busPlate;

    public int getAppBusStatus() {
        return appBusStatus;
    }

    public int getTargetSeconds() {
        return targetSeconds;
    }

    public int getTargetStopCount() {
        return targetStopCount;
    }

    public int getTargetDistance() {
        return targetDistance;
    }

    public String getBusNo() {
        return busNo;
    }

    public String getBusPlate() {
        return busPlate;
    }
}
