/*
 * Binds the five view fields of InformationDetailLocalActivity by id from a root view and clears
 * them again on unbind; each binding can be unbound only once.
 */
package com.torratix.message.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.message.R;
import com.torratix.ui.iconfont.IconFontView;

public class InformationDetailLocalActivity_ViewBinding implements Unbinder {
  private InformationDetailLocalActivity target;

  public InformationDetailLocalActivity_ViewBinding(InformationDetailLocalActivity target) {
    // The decor view is the root, so the layout must already be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public InformationDetailLocalActivity_ViewBinding(InformationDetailLocalActivity target,
      View source) {
    this.target = target;

    // Each lookup is required and throws when the id is absent or the view has another class.
    target.mIfvBack = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIfvBack'", IconFontView.class);
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    InformationDetailLocalActivity target = this.target;
    // The target is cleared right after this check, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIfvBack = null;
    target.mTvHeaderTitle = null;
    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvContent = null;
  }
}
