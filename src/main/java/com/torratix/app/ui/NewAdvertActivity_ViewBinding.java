/*
 * Assigns NewAdvertActivity's splash container and skip view from the layout, failing with the
 * quoted field name if either is missing or of another type. unbind nulls both fields.
 */
package com.torratix.app.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.app.R;

public class NewAdvertActivity_ViewBinding implements Unbinder {
  private NewAdvertActivity target;

  public NewAdvertActivity_ViewBinding(NewAdvertActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewAdvertActivity_ViewBinding(NewAdvertActivity target, View source) {
    this.target = target;

    target.adContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'adContainer'", FrameLayout.class);
    target.skipView = Utils.findRequiredViewAsType(source, R.id.skip_view, "field 'skipView'", TextView.class);
  }

  @Override
  public void unbind() {
    NewAdvertActivity target = this.target;
    // Calling unbind twice throws instead of passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adContainer = null;
    target.skipView = null;
  }
}
