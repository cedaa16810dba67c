/*
 * Binds the five views of CarbonFragment from the inflated layout and releases them again. Each id
 * is looked up with findRequiredViewAsType, which fails with the quoted field name if the view is
 * missing or of another type.
 */
package com.torratix.carbonlife.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.carbonlife.R;
import com.torratix.dtcommon.ui.view.MultiStateView;
import com.torratix.ui.iconfont.IconFontView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CarbonFragment_ViewBinding implements Unbinder {
  private CarbonFragment fragment;

  public CarbonFragment_ViewBinding(CarbonFragment fragment, View source) {
    this.fragment = fragment;
    fragment.mFlWebview = Utils.findRequiredViewAsType(source, R.id.fl_webview, "field 'mFlWebview'", FrameLayout.class);
    fragment.mStateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'mStateView'", MultiStateView.class);
    fragment.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
    fragment.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
    fragment.mIfvback = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIfvback'", IconFontView.class);
  }

  @Override
  public void unbind() {
    CarbonFragment fragment = this.fragment;
    // Clearing the fragment reference on the first unbind makes a second unbind throw.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;
    fragment.mFlWebview = null;
    fragment.mStateView = null;
    fragment.mPtrFrame = null;
    fragment.mTvHeaderTitle = null;
    fragment.mIfvback = null;
  }
}
