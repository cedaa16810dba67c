/*
 * Two-level wrapper whose item holds a NextBusesBean; callers must null-check both item and
 * nextBuses before use.
 */
package com.torratix.dtcommon.bean;

public class NextBusByRouteStopIdInfo {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public static class ItemBean {
        private NextBusesBean nextBuses;

        public NextBusesBean getNextBuses() {
            return nextBuses;
        }
    }
}
