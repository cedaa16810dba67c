/*
 * Binds the sheet container, the grid, the background, the tip view and the advert image of a
 * MapPeripheryView to its fields from a root view, and nulls all five on unbind. The view is its
 * own default root, so binding must follow the inflate in its init. Every lookup is required and
 * fails at once on a missing id, and unbind throws if called again.
 */
package com.torratix.homemap.ui.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.dtcommon.ui.view.RoundedImageView;
import com.torratix.homemap.R;

public class MapPeripheryView_ViewBinding implements Unbinder {
    private MapPeripheryView target;

    public MapPeripheryView_ViewBinding(MapPeripheryView target) {
        this(target, target);
    }

    public MapPeripheryView_ViewBinding(MapPeripheryView target, View source) {
        this.target = target;

        target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheetLayout'", RelativeLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // The background and tip are looked up without a type check because their fields are
        // declared as plain View.
        target.mBg = Utils.findRequiredView(source, R.id.ll_bg, "field 'mBg'");
        target.mTip = Utils.findRequiredView(source, R.id.tip, "field 'mTip'");
        target.advert = Utils.findRequiredViewAsType(source, R.id.periphery_advert, "field 'advert'", RoundedImageView.class);
    }

    @Override
    public void unbind() {
        MapPeripheryView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bottomSheetLayout = null;
        target.mRecyclerView = null;
        target.mBg = null;
        target.mTip = null;
        target.advert = null;
    }
}
