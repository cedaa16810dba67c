/*
 * Style-two metro module: gives AbsMetroView its frame layout and its per-station row layout.
 */
package com.torratix.home.view.metro;

import android.content.Context;

import com.torratix.ride_ui.R;

public class StyleTwoMetroView extends AbsMetroView {

    public StyleTwoMetroView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_dynamic_metro_style_two;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_home_metro_style_two;
    }
}
