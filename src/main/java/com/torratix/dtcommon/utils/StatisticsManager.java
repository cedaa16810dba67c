package com.torratix.dtcommon.utils;

/**
 * Usage statistics of the app: counts launches and keeps the last launch time
 * ("launch_count", "last_launch_time").
 */
public class StatisticsManager {
    private static final StatisticsManager INSTANCE = new StatisticsManager();

    public static StatisticsManager getInstance() {
        return INSTANCE;
    }

    public void start() {
        SpUtils.putInt("launch_count", SpUtils.getInt("launch_count", 0) + 1);
        SpUtils.putLong("last_launch_time", System.currentTimeMillis());
    }
}
