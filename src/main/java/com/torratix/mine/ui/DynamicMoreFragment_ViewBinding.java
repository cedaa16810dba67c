/*
 * Butter Knife view binding for DynamicMoreFragment. The constructor looks up three required views
 * in the given root view and stores them in the fragment's fields. unbind later nulls those fields
 * and drops the fragment. Each lookup fails if the id is missing or the view has another type, and
 * a second unbind throws.
 */
package com.torratix.mine.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.mine.R;

public class DynamicMoreFragment_ViewBinding implements Unbinder {
  private DynamicMoreFragment target;

  public DynamicMoreFragment_ViewBinding(DynamicMoreFragment target, View source) {
    this.target = target;

    target.mContainter = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mContainter'", LinearLayout.class);
    target.mNavigation = Utils.findRequiredViewAsType(source, R.id.fl_navigation, "field 'mNavigation'", FrameLayout.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'mRootLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    DynamicMoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target marks the binding as cleared, which is what the check above reads.
    this.target = null;

    target.mContainter = null;
    target.mNavigation = null;
    target.mRootLayout = null;
  }
}
