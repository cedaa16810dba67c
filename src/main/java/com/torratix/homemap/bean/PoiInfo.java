package com.torratix.homemap.bean;

import java.util.List;

/**
 * One POI category of the "more" page: a 1-based id that picks its icon, a colour "#RRGGBB" and
 * its entries.
 */
public class PoiInfo {
    private int id;
    private String categoryName;
    private String color;
    private List<MapPoiItem> list;

    public int getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getColor() {
        return color;
    }

    public List<MapPoiItem> getList() {
        return list;
    }
}
