/*
 * Binds the five child views of FeedbackDetailHeaderView into its fields and nulls them on unbind.
 * The one-argument constructor uses the view itself as the search root, which matches how the
 * header inflates its layout into itself. Each lookup throws if its id is absent. unbind may run
 * once, and a second call throws because target is already cleared.
 */
package com.torratix.user.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.user.R;

public class FeedbackDetailHeaderView_ViewBinding implements Unbinder {
  private FeedbackDetailHeaderView target;

  public FeedbackDetailHeaderView_ViewBinding(FeedbackDetailHeaderView target) {
    this(target, target);
  }

  public FeedbackDetailHeaderView_ViewBinding(FeedbackDetailHeaderView target, View source) {
    this.target = target;

    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
    target.mLlImgs = Utils.findRequiredViewAsType(source, R.id.ll_imgs, "field 'mLlImgs'", LinearLayout.class);
    target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvUserIcon'", ImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedbackDetailHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDate = null;
    target.mTvDes = null;
    target.mLlImgs = null;
    target.mIvUserIcon = null;
    target.mTvNickname = null;
  }
}
