/*
 * Binds NotificationDialog's title view and sends clicks on the confirm button to onViewClicked.
 * The button gets no field of its own on the activity, only a listener, so its view is kept here
 * for unbind to detach. Lookups fail with the quoted description if a view is missing or of the
 * wrong type.
 */
package com.torratix.app.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torratix.app.R;

public class NotificationDialog_ViewBinding implements Unbinder {
  private NotificationDialog target;

  private View dialogYesView;

  public NotificationDialog_ViewBinding(NotificationDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotificationDialog_ViewBinding(final NotificationDialog target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_yes, "method 'onViewClicked'");
    dialogYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NotificationDialog target = this.target;
    // A repeated unbind throws rather than reaching the already nulled button view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;

    dialogYesView.setOnClickListener(null);
    dialogYesView = null;
  }
}
