/*
 * Connects the map fragment's view fields to children of its root view, and later releases them.
 * The constructor fills every field from the given source view and fails if a required view is
 * absent or has the wrong type. unbind nulls the same fields and may run only once per binding
 * object.
 */
package com.torratix.homemap.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.homemap.R;
import com.torratix.homemap.ui.view.MapViewPager;
import com.torratix.ui.iconfont.IconFontView;

public class HomeMapFragment_ViewBinding implements Unbinder {
    private HomeMapFragment target;

    /**
     * Each lookup passes a field description so that a failure message names the missing field;
     * mBottom is fetched as a plain View with no type check.
     */
    public HomeMapFragment_ViewBinding(HomeMapFragment target, View source) {
        this.target = target;

        target.mIfvLocation = Utils.findRequiredViewAsType(source, R.id.ifv_location, "field 'mIfvLocation'",
                IconFontView.class);
        target.mIfvChange = Utils.findRequiredViewAsType(source, R.id.ifv_change, "field 'mIfvChange'",
                IconFontView.class);
        target.mViewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'mViewPage'",
                MapViewPager.class);
        target.mPointContainter = Utils.findRequiredViewAsType(source, R.id.point_containter, "field 'mPointContainter'",
                LinearLayout.class);
        target.flMap = Utils.findRequiredViewAsType(source, R.id.fl_map, "field 'flMap'", FrameLayout.class);
        target.mBtnZoomIn = Utils.findRequiredViewAsType(source, R.id.btn_zoom_in, "field 'mBtnZoomIn'", Button.class);
        target.mBtnZoomOut = Utils.findRequiredViewAsType(source, R.id.btn_zoom_out, "field 'mBtnZoomOut'", Button.class);
        target.mBottom = Utils.findRequiredView(source, R.id.bottom, "field 'mBottom'");
    }

    @Override
    public void unbind() {
        HomeMapFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so a second unbind call reaches the exception
        // above instead of nulling the fields again.
        this.target = null;

        target.mIfvLocation = null;
        target.mIfvChange = null;
        target.mViewPage = null;
        target.mPointContainter = null;
        target.flMap = null;
        target.mBtnZoomIn = null;
        target.mBtnZoomOut = null;
        target.mBottom = null;
    }
}
