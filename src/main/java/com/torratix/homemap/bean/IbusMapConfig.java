package com.torratix.homemap.bean;

import com.torratix.dtcommon.bean.SearchLocationInfo;

/**
 * Start settings for HomeMapFragment: the point the map opens on and whether the search tip shows.
 * Setters return this so a config is built in one chain.
 */
public class IbusMapConfig {
    private SearchLocationInfo mLatLng;
    private boolean showTip;

    public SearchLocationInfo getmLatLng() {
        return mLatLng;
    }

    public IbusMapConfig setmLatLng(SearchLocationInfo mLatLng) {
        this.mLatLng = mLatLng;
        return this;
    }

    public boolean isShowTip() {
        return showTip;
    }

    public IbusMapConfig setShowTip(boolean showTip) {
        this.showTip = showTip;
        return this;
    }
}
