/*
 * Nested list: each item holds a list of RoutesBean; getters return whatever lists were set,
 * possibly null.
 */
package com.torratix.dtcommon.bean;

import java.util.List;

public class BuslineDetailInfo {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private List<RoutesBean> routes;

        public List<RoutesBean> getRoutes() {
            return routes;
        }
    }
}
