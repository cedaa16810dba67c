/*
 * Wrapper for a list of nearby stations; items may be null.
 */
package com.torratix.home.view.bus.bean;

import java.util.List;

public class StationResult {

    private List<StationBean> items;

    public List<StationBean> getItems() {
        return items;
    }
}
