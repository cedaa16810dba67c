/*
 * Binds the sheet container, the result list and the locate icon of a MapPeripheryListView to its
 * fields from a root view, and nulls them on unbind. The view itself is the default root, so its
 * layout must already be inflated into it. Every lookup is required and fails at once on a missing
 * id, and a second unbind throws.
 */
package com.torratix.homemap.ui.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.homemap.R;
import com.torratix.ui.iconfont.IconFontView;

public class MapPeripheryListView_ViewBinding implements Unbinder {
    private MapPeripheryListView target;

    public MapPeripheryListView_ViewBinding(MapPeripheryListView target) {
        // The view searches its own children, since init inflates the layout into this view.
        this(target, target);
    }

    public MapPeripheryListView_ViewBinding(MapPeripheryListView target, View source) {
        this.target = target;

        target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheetLayout'", RelativeLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mIfvLocation = Utils.findRequiredViewAsType(source, R.id.ifv_location, "field 'mIfvLocation'", IconFontView.class);
    }

    @Override
    public void unbind() {
        MapPeripheryListView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bottomSheetLayout = null;
        target.mRecyclerView = null;
        target.mIfvLocation = null;
    }
}
