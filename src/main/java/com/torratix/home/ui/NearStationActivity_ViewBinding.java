/*
 * A Butter Knife binder that fills NearStationActivity's container, search bar and back icon from
 * a root view, and nulls them again on unbind. The one-argument constructor uses the activity
 * window's decor view as the root. Each lookup is required, so a missing id or a wrong view type
 * fails during binding.
 */
package com.torratix.home.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.dtcommon.ui.view.DtSearchBar;
import com.torratix.ride_ui.R;
import com.torratix.ui.iconfont.IconFontView;

public class NearStationActivity_ViewBinding implements Unbinder {
  private NearStationActivity target;

  public NearStationActivity_ViewBinding(NearStationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NearStationActivity_ViewBinding(NearStationActivity target, View source) {
    this.target = target;

    target.mContainter = Utils.findRequiredViewAsType(source, R.id.daynmic_containter, "field 'mContainter'", LinearLayout.class);
    target.mDtSearchBar = Utils.findRequiredViewAsType(source, R.id.dtSearchBar, "field 'mDtSearchBar'", DtSearchBar.class);
    target.mIfv_back = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIfv_back'", IconFontView.class);
  }

  @Override
  public void unbind() {
    NearStationActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainter = null;
    target.mDtSearchBar = null;
    target.mIfv_back = null;
  }
}
