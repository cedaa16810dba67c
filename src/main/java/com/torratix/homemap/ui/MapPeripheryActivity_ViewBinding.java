/*
 * Looks up seven views of a MapPeripheryActivity in a root view, stores each in the matching field
 * of the activity, and clears those fields again on unbind. The one-argument constructor searches
 * the window's decor view, so it must run after the activity's content view is set. Every lookup
 * is required, so a missing id or a view of the wrong type fails at bind time rather than on first
 * use. unbind works once per binding.
 */
package com.torratix.homemap.ui;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.dtcommon.map.IBusCloudMapView;
import com.torratix.homemap.R;
import com.torratix.homemap.ui.view.MapPeripheryListView;
import com.torratix.ui.iconfont.IconFontView;

public class MapPeripheryActivity_ViewBinding implements Unbinder {
    private MapPeripheryActivity target;

    public MapPeripheryActivity_ViewBinding(MapPeripheryActivity target) {
        // Delegates with the window's decor view, which holds the whole content tree, so each id
        // below is searched across the entire activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public MapPeripheryActivity_ViewBinding(MapPeripheryActivity target, View source) {
        this.target = target;

        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", IBusCloudMapView.class);
        target.mMapPeriphery = Utils.findRequiredViewAsType(source, R.id.map_periphery, "field 'mMapPeriphery'", MapPeripheryListView.class);
        target.periphery_header = Utils.findRequiredViewAsType(source, R.id.activity_periphery_title, "field 'periphery_header'", ConstraintLayout.class);
        target.mIfvBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mIfvBack'", IconFontView.class);
        target.mIfvPeripheryBack = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIfvPeripheryBack'", IconFontView.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'header'", ConstraintLayout.class);
        target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before the field is cleared so the same instance can
        // still be nulled below; a second unbind finds null and throws.
        MapPeripheryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMapView = null;
        target.mMapPeriphery = null;
        target.periphery_header = null;
        target.mIfvBack = null;
        target.mIfvPeripheryBack = null;
        target.header = null;
        target.mTvHeaderTitle = null;
    }
}
