/*
 * Looks up the activity's nine bound views in a root view, assigns them to its fields, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as that root.
 */
package com.torratix.transferdetail.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.dtcommon.ui.view.MultiStateView;
import com.torratix.transferdetail.R;
import com.torratix.transferdetail.ui.view.StartAndEndPointsView;
import com.torratix.ui.iconfont.IconFontView;
import com.torratix.ui.triangle.TriangleView;

public class TransferActivity_ViewBinding implements Unbinder {
  private TransferActivity activity;

  public TransferActivity_ViewBinding(TransferActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public TransferActivity_ViewBinding(TransferActivity activity, View source) {
    this.activity = activity;
    // Each lookup fails with an error naming the field if the id is not found under source or the
    // view has a different type.
    activity.mIfvBack = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIfvBack'", IconFontView.class);
    activity.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
    activity.rlChooseMode = Utils.findRequiredViewAsType(source, R.id.rl_choose_mode, "field 'rlChooseMode'", RelativeLayout.class);
    activity.tvChooseMode = Utils.findRequiredViewAsType(source, R.id.tv_choose_mode, "field 'tvChooseMode'", TextView.class);
    activity.mTriangleView = Utils.findRequiredViewAsType(source, R.id.triangle, "field 'mTriangleView'", TriangleView.class);
    activity.mStateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'mStateView'", MultiStateView.class);
    activity.mRecyTrans = Utils.findRequiredViewAsType(source, R.id.recy_trans, "field 'mRecyTrans'", RecyclerView.class);
    activity.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
    activity.startAndEndPointsView = Utils.findRequiredViewAsType(source, R.id.startAndEndPointsView, "field 'startAndEndPointsView'", StartAndEndPointsView.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first call sets activity to null.
    TransferActivity target = this.activity;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.activity = null;

    // After this, the activity's bound fields are null, so code that reads them must not run after
    // unbind.
    target.mIfvBack = null;
    target.mTvHeaderTitle = null;
    target.rlChooseMode = null;
    target.tvChooseMode = null;
    target.mTriangleView = null;
    target.mStateView = null;
    target.mRecyTrans = null;
    target.mViewDivider = null;
    target.startAndEndPointsView = null;
  }
}
