/*
 * Fills the five annotated view fields of PayBusEquityDetailsActivity by id and sets them back to
 * null on unbind.
 */
package com.torratix.payment.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.dtcommon.ui.view.MultiStateView;
import com.torratix.payment.R;
import com.torratix.ui.iconfont.IconFontView;

public class PayBusEquityDetailsActivity_ViewBinding implements Unbinder {
    private PayBusEquityDetailsActivity target;

    public PayBusEquityDetailsActivity_ViewBinding(PayBusEquityDetailsActivity target) {
        // Uses the window's decor view as the search root, so the layout must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    public PayBusEquityDetailsActivity_ViewBinding(PayBusEquityDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when a view is missing or has the wrong type; the quoted
        // text names the field in that error.
        target.mIfvBack = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIfvBack'", IconFontView.class);
        target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
        target.mStateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'mStateView'", MultiStateView.class);
        target.mBusEquityOk = Utils.findRequiredViewAsType(source, R.id.bus_equity_ok, "field 'mBusEquityOk'", TextView.class);
        target.mInfo = Utils.findRequiredViewAsType(source, R.id.info, "field 'mInfo'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        PayBusEquityDetailsActivity target = this.target;
        // A binding can be cleared once; a second unbind throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are cleared, so this binding keeps no reference
        // to the activity.
        this.target = null;

        target.mIfvBack = null;
        target.mTvHeaderTitle = null;
        target.mStateView = null;
        target.mBusEquityOk = null;
        target.mInfo = null;
    }
}
