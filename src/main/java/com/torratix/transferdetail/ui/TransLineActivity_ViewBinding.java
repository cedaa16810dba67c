/*
 * Connects the six @BindView fields of TransLineActivity to their views. The constructor looks up
 * each one by id under a root view (by default the window's decor view) and fails if any is
 * missing or of the wrong type. unbind clears the fields again.
 */
package com.torratix.transferdetail.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.dtcommon.map.IBusCloudMapView;
import com.torratix.transferdetail.R;
import com.torratix.ui.iconfont.IconFontView;

public class TransLineActivity_ViewBinding implements Unbinder {
    private TransLineActivity target;

    public TransLineActivity_ViewBinding(TransLineActivity target) {
        // Uses the decor view as the root, so the content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public TransLineActivity_ViewBinding(TransLineActivity target, View source) {
        this.target = target;

        target.mIfvBack = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIfvBack'", IconFontView.class);
        target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", IBusCloudMapView.class);
        target.mBtnZoomIn = Utils.findRequiredViewAsType(source, R.id.btn_zoom_in, "field 'mBtnZoomIn'", Button.class);
        target.mBtnZoomOut = Utils.findRequiredViewAsType(source, R.id.btn_zoom_out, "field 'mBtnZoomOut'", Button.class);
        target.mIfvLocation = Utils.findRequiredViewAsType(source, R.id.ifv_location, "field 'mIfvLocation'", IconFontView.class);
    }

    @Override
    public void unbind() {
        TransLineActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of silently doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields drops the activity's references to its views; code that runs
        // afterwards sees null.
        target.mIfvBack = null;
        target.mTvHeaderTitle = null;
        target.mMapView = null;
        target.mBtnZoomIn = null;
        target.mBtnZoomOut = null;
        target.mIfvLocation = null;
    }
}
