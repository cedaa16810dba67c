/*
 * Binds GlobalDialog's title, message and two buttons from its layout, and routes both button
 * clicks to onViewClicked, which tells them apart by view id. The button views are also kept in
 * their own fields, so unbind can remove the listeners it attached as well as nulling the
 * activity's fields. A missing view, or one of the wrong type, fails at lookup with the quoted
 * field name in the message.
 */
package com.torratix.app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torratix.app.R;

public class GlobalDialog_ViewBinding implements Unbinder {
  private GlobalDialog target;

  private View dialogNoView;

  private View dialogYesView;

  public GlobalDialog_ViewBinding(GlobalDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public GlobalDialog_ViewBinding(final GlobalDialog target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_no, "field 'mDialogNo' and method 'onViewClicked'");
    target.mDialogNo = Utils.castView(view, R.id.dialog_no, "field 'mDialogNo'", Button.class);
    dialogNoView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in immediate succession across
    // bound views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_yes, "field 'mDialogYes' and method 'onViewClicked'");
    target.mDialogYes = Utils.castView(view, R.id.dialog_yes, "field 'mDialogYes'", Button.class);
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
    GlobalDialog target = this.target;
    // Guards against a second unbind, which would otherwise reach the already nulled button views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvText = null;
    target.mDialogNo = null;
    target.mDialogYes = null;

    dialogNoView.setOnClickListener(null);
    dialogNoView = null;
    dialogYesView.setOnClickListener(null);
    dialogYesView = null;
  }
}
