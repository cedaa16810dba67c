/*
 * Wrapper for the nearby metro list; items may be null, which AbsMetroView treats as empty.
 */
package com.torratix.home.view.metro;

import com.torratix.dtcommon.bean.MetroInfo;

import java.util.List;

public class MetroResult {

    private List<MetroInfo> items;

    public List<MetroInfo> getItems() {
        return items;
    }
}
