/*
 * Binds the five views of the unauthorization screen into UnAuthActivity's fields and clears them
 * again on unbind. No listeners are set here, because the activity attaches its own in
 * initOnClick, so unbind has only fields to null. The one-argument constructor searches the
 * window's decor view, so the content view must already be set.
 */
package com.torratix.user.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.ui.iconfont.IconFontView;
import com.torratix.user.R;
import com.torratix.user.ui.view.LoadingView;

public class UnAuthActivity_ViewBinding implements Unbinder {
  private UnAuthActivity target;

  public UnAuthActivity_ViewBinding(UnAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UnAuthActivity_ViewBinding(UnAuthActivity target, View source) {
    this.target = target;

    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
    target.mIFvBack = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIFvBack'", IconFontView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_hint1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_hint2, "field 'tv2'", TextView.class);
    target.lvUnauth = Utils.findRequiredViewAsType(source, R.id.lv_unauth, "field 'lvUnauth'", LoadingView.class);
  }

  @Override
  public void unbind() {
    UnAuthActivity target = this.target;
    // A second unbind throws, because the first call cleared target here before nulling the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHeaderTitle = null;
    target.mIFvBack = null;
    target.tv1 = null;
    target.tv2 = null;
    target.lvUnauth = null;
  }
}
