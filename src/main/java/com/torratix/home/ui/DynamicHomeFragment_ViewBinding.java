/*
 * Connects the fragment's four layout views to its fields: the constructor looks each one up by id
 * in the given root view and casts it to the field's type, failing at once if a view is missing or
 * has another type. unbind sets the fields back to null and may run only once; a second call
 * throws because the target has already been cleared.
 */
package com.torratix.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.dtcommon.ui.view.MoveImageView;
import com.torratix.ride_ui.R;

public class DynamicHomeFragment_ViewBinding implements Unbinder {
  private DynamicHomeFragment target;

  public DynamicHomeFragment_ViewBinding(DynamicHomeFragment target, View source) {
    this.target = target;

    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'mRootLayout'", ConstraintLayout.class);
    target.mNavigation = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'mNavigation'", FrameLayout.class);
    target.mContainter = Utils.findRequiredViewAsType(source, R.id.daynmic_containter, "field 'mContainter'", LinearLayout.class);
    target.mMoveImage = Utils.findRequiredViewAsType(source, R.id.move_image, "field 'mMoveImage'", MoveImageView.class);
  }

  @Override
  public void unbind() {
    DynamicHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the null check above catches a repeated unbind.
    this.target = null;

    target.mRootLayout = null;
    target.mNavigation = null;
    target.mContainter = null;
    target.mMoveImage = null;
  }
}
