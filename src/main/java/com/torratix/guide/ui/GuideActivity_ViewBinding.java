/*
 * ButterKnife binding that finds the required `GuideView` in the activity's window and assigns it
 * to `guideView`; `unbind` clears it and may run only once.
 */
package com.torratix.guide.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.guide.R;
import com.torratix.guide.ui.view.GuideView;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  public GuideActivity_ViewBinding(GuideActivity target) {
    // The decor view is the root, so the lookup covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    target.guideView = Utils.findRequiredViewAsType(source, R.id.guideView, "field 'guideView'", GuideView.class);
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    // A second `unbind` throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideView = null;
  }
}
