package com.torratix.dtcommon.bean;

public class BusLineInfo {
    private String firstBus;
    private String lastBus;

    public String getFirstBus() {
        return firstBus;
    }

    public String getLastBus() {
        return lastBus;
    }
}
