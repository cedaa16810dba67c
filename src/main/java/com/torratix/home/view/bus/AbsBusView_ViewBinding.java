/*
 * Fills the four view fields of an AbsBusView by id from a root view, and clears them again in
 * unbind. The one-argument constructor uses the view itself as the root. The title, state view and
 * station list are required, and their absence fails the lookup; the divider is optional and may
 * stay null. A second unbind throws, because target is already null.
 */
package com.torratix.home.view.bus;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.dtcommon.ui.view.DTDivider;
import com.torratix.dtcommon.ui.view.MultiStateView;
import com.torratix.ride_ui.R;

public class AbsBusView_ViewBinding implements Unbinder {
  private AbsBusView target;

  public AbsBusView_ViewBinding(AbsBusView target) {
    this(target, target);
  }

  public AbsBusView_ViewBinding(AbsBusView target, View source) {
    this.target = target;

    target.tvTtile = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTtile'", TextView.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'mStateView'", MultiStateView.class);
    target.rvStation = Utils.findRequiredViewAsType(source, R.id.rv_station, "field 'rvStation'", RecyclerView.class);
    target.mDivider = Utils.findOptionalViewAsType(source, R.id.dtdivider, "field 'mDivider'", DTDivider.class);
  }

  @Override
  public void unbind() {
    AbsBusView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTtile = null;
    target.mStateView = null;
    target.rvStation = null;
    target.mDivider = null;
  }
}
