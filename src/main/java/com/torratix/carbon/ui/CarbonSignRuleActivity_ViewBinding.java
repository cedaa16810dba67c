/*
 * Finds CarbonSignRuleActivity's four bound views by id and assigns them to its fields, then sets
 * those fields to null on unbind. The target reference is cleared first, so a repeated unbind is
 * detected and rejected.
 */
package com.torratix.carbon.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.carbon.R;
import com.torratix.ui.iconfont.IconFontView;

public class CarbonSignRuleActivity_ViewBinding implements Unbinder {
  private CarbonSignRuleActivity target;

  public CarbonSignRuleActivity_ViewBinding(CarbonSignRuleActivity target) {
    // This searches the decor view, so the activity's content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public CarbonSignRuleActivity_ViewBinding(CarbonSignRuleActivity target, View source) {
    this.target = target;

    target.mIfvBack = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIfvBack'", IconFontView.class);
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
    target.mTvCardbonRule = Utils.findRequiredViewAsType(source, R.id.tv_carbon_rule, "field 'mTvCardbonRule'", TextView.class);
    // ll_root must be a LinearLayout; findRequiredViewAsType throws if the view is missing or has
    // another type.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CarbonSignRuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a later unbind sees null and throws
    // IllegalStateException.
    this.target = null;

    target.mIfvBack = null;
    target.mTvHeaderTitle = null;
    target.mTvCardbonRule = null;
    target.mRoot = null;
  }
}
