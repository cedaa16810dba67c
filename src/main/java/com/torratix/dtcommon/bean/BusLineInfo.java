/*
 * Two strings for first and last bus, set once in the constructor and only read afterwards.
 */
package com.torratix.dtcommon.bean;

public class BusLineInfo {
    private String firstBus;
    private String lastBus;

    public BusLineInfo(String firstBus, String lastBus) {
        this.firstBus = firstBus;
        this.lastBus = lastBus;
    }

    public String getFirstBus() {
        return firstBus;
    }

    public String getLastBus() {
        return lastBus;
    }
}
