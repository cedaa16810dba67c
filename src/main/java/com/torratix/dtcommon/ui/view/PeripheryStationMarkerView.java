package com.torratix.dtcommon.ui.view;

import android.content.Context;

/**
 * Map marker of a place found around the user: the station badge with "点".
 */
public class PeripheryStationMarkerView extends BusStationMarkerView {

    public PeripheryStationMarkerView(Context context, boolean selected) {
        super(context, selected, false, "#FB8C00", "点");
    }
}
