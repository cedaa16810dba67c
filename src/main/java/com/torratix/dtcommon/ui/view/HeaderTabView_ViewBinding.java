/*
 * Assigns HeaderTabView's title, bottom bar and point badge fields from children found by id in a
 * source view, and unbind sets them back to null.
 */
package com.torratix.dtcommon.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.dtcommon.R;
import com.torratix.ui.point.DtPointView;

public class HeaderTabView_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private HeaderTabView target;

  public HeaderTabView_ViewBinding(HeaderTabView target) {
    this(target, target);
  }

  public HeaderTabView_ViewBinding(HeaderTabView target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The bottom bar needs no type cast because its field is a plain View.
    target.mViewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'mViewBottom'");
    target.mDtPointView = Utils.findRequiredViewAsType(source, R.id.dtPointView, "field 'mDtPointView'", DtPointView.class);
  }

  @Override
  public void unbind() {
    HeaderTabView target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mViewBottom = null;
    target.mDtPointView = null;
  }
}
