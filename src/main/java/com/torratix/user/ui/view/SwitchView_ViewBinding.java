/*
 * Looks up the title TextView and the Switch of a SwitchView by resource id and stores them in its
 * fields, throwing if either is missing or has a different type. unbind() nulls both fields and
 * the target, so a second call throws IllegalStateException.
 */
package com.torratix.user.ui.view;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.user.R;

public class SwitchView_ViewBinding implements Unbinder {
    private SwitchView target;

    public SwitchView_ViewBinding(SwitchView switchView) {
        this(switchView, switchView);
    }

    public SwitchView_ViewBinding(SwitchView switchView, View view) {
        this.target = switchView;
        switchView.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        switchView.mSwitch = Utils.findRequiredViewAsType(view, R.id.switchs, "field 'mSwitch'", Switch.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        SwitchView switchView = this.target;
        if (switchView != null) {
            this.target = null;
            switchView.tvTitle = null;
            switchView.mSwitch = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
