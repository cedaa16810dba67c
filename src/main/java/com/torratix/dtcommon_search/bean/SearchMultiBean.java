/*
 * Carries one search row: a fixed item type given at construction, which BaseMultiItemQuickAdapter
 * reads through getItemType, plus payload fields. SearchAdapter reads only the payload field that
 * matches that type.
 */
package com.torratix.dtcommon_search.bean;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torratix.dtcommon.bean.HistoryInfo;
import com.torratix.dtcommon.bean.RouteBean;
import com.torratix.dtcommon.bean.SearchStopInfo;

import java.io.Serializable;

/**
 * One row of search results or search history. The item type says which payload is set:
 * 2 bus line, 3 station, 4/18 map place, 9/15/16/17 history, 10 "clear history", 14 advert.
 */
public class SearchMultiBean implements MultiItemEntity, Serializable {
    /**
     * Set only in the constructor, so a row never changes type; it picks both the layout and the
     * payload in SearchAdapter.
     */
    private int itemType;
    /**
     * Payload of type 2.
     */
    private RouteBean lineItem;
    /**
     * Payload of type 3, also handed to the station click listener.
     */
    private SearchStopInfo.ItemsBean stationItem;
    /**
     * Payload of types 4 and 18.
     */
    private PoiItem poiItem;
    /**
     * Payload of the history types 9, 15, 16 and 17.
     */
    private HistoryInfo.ItemsBean historyItem;
    /**
     * Starts as true, so a row shows its divider unless a caller turns it off.
     */
    private boolean showDivider = true;

    public SearchMultiBean(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public RouteBean getLineItem() {
        return lineItem;
    }

    public void setLineItem(RouteBean lineItem) {
        this.lineItem = lineItem;
    }

    public SearchStopInfo.ItemsBean getStationItem() {
        return stationItem;
    }

    public void setStationItem(SearchStopInfo.ItemsBean stationItem) {
        this.stationItem = stationItem;
    }

    public PoiItem getPoiItem() {
        return poiItem;
    }

    public void setPoiItem(PoiItem poiItem) {
        this.poiItem = poiItem;
    }

    public HistoryInfo.ItemsBean getHistoryItem() {
        return historyItem;
    }

    public void setHistoryItem(HistoryInfo.ItemsBean historyItem) {
        this.historyItem = historyItem;
    }

    public boolean isShowDivider() {
        return showDivider;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }
}
