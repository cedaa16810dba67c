/*
 * Connects MapActivity's annotated view fields to views in its layout and clears them again on
 * unbind. The one-argument constructor searches from the window's decor view, so it must run after
 * the content view is set; the two-argument form takes any root view. Each lookup fails and names
 * the field when the view is absent or of another type.
 */
package com.torratix.homemap.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.dtcommon.ui.view.DtSearchBar;
import com.torratix.homemap.R;
import com.torratix.homemap.ui.view.MapPeripheryTipView;
import com.torratix.homemap.ui.view.MapPeripheryView;
import com.torratix.ui.iconfont.IconFontView;
import com.torratix.ui.textview.DtShapeTextView;

public class MapActivity_ViewBinding implements Unbinder {
    private MapActivity target;

    public MapActivity_ViewBinding(MapActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MapActivity_ViewBinding(MapActivity target, View source) {
        this.target = target;

        // Only the seven BindView fields are filled; showMyLocation, searchLocation and
        // mapFragment are left as they are.
        target.mIfvBack = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIfvBack'",
                IconFontView.class);
        target.mDtSearchBar = Utils.findRequiredViewAsType(source, R.id.dtSearchBar, "field 'mDtSearchBar'",
                DtSearchBar.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.layout_map_header, "field 'header'",
                ConstraintLayout.class);

        target.mDtSearchBarTv = Utils.findRequiredViewAsType(source, R.id.dtSearchBarTv, "field 'mDtSearchBarTv'",
                DtShapeTextView.class);

        target.mDtSearchBarVg = Utils.findRequiredViewAsType(source, R.id.layout_dtSearchBar, "field 'mDtSearchBarVg'",
                ConstraintLayout.class);
        target.mMapPeriphery = Utils.findRequiredViewAsType(source, R.id.map_periphery, "field 'mMapPeriphery'",
                MapPeripheryView.class);
        target.mPeripheryTipView = Utils.findRequiredViewAsType(source, R.id.tip_periphery_view, "field 'mPeripheryTipView'",
                MapPeripheryTipView.class);
    }

    @Override
    public void unbind() {
        MapActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target first means a second unbind throws instead of repeating the clearing.
        this.target = null;

        target.mIfvBack = null;
        target.mDtSearchBar = null;
        target.header = null;
        target.mDtSearchBarTv = null;
        target.mDtSearchBarVg = null;
        target.mMapPeriphery = null;
        target.mPeripheryTipView = null;
    }


}
