package com.torratix.dtcommon.ui.view;

import android.content.Context;

/**
 * Map marker of a public-bike station: the station badge with "车".
 */
public class BikeStationMarkerView extends BusStationMarkerView {

    public BikeStationMarkerView(Context context, boolean selected) {
        super(context, selected, false, "#43A047", "车");
    }
}
