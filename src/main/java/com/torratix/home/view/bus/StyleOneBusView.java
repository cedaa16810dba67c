/*
 * Style-one home bus module: gives AbsBusView the layout ids for the frame, the station row and
 * the route row.
 */
package com.torratix.home.view.bus;

import android.content.Context;

import com.torratix.ride_ui.R;

public class StyleOneBusView extends AbsBusView {

    public StyleOneBusView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_dynamic_bus_style_one;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_home_station_style_one;
    }

    @Override
    public int getRouteLayoutId() {
        return R.layout.item_home_route_style_one;
    }
}
