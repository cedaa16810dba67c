/*
 * Looks up the four views GdtAdvertActivity declares with @BindView and assigns them to its
 * fields, then clears them again in unbind. When only the activity is given, lookups go through
 * its decor view. Each lookup fails, naming the quoted field, if the view is missing or has a
 * different type.
 */
package com.torratix.app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.app.R;
import com.torratix.app.ui.view.SplashBottomView;

public class GdtAdvertActivity_ViewBinding implements Unbinder {
  private GdtAdvertActivity target;

  public GdtAdvertActivity_ViewBinding(GdtAdvertActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GdtAdvertActivity_ViewBinding(GdtAdvertActivity target, View source) {
    this.target = target;

    target.mIvAdvert = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mIvAdvert'", ViewGroup.class);
    target.mTvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'mTvSkip'", TextView.class);
    target.mIvTip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'mIvTip'", SplashBottomView.class);
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GdtAdvertActivity target = this.target;
    // A second unbind call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAdvert = null;
    target.mTvSkip = null;
    target.mIvTip = null;
    target.mRlRoot = null;
  }
}
