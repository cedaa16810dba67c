/*
 * Fills MarqueeLayout's view fields from the views under a source view and routes taps on the
 * close icon to onViewClicked; unbind reverses both. Each lookup is required, so the layout must
 * already be inflated when the constructor runs. unbind can succeed only once, because it clears
 * target.
 */
package com.torratix.dtcommon.ui.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torratix.dtcommon.R;
import com.sunfusheng.marqueeview.MarqueeView;

public class MarqueeLayout_ViewBinding implements Unbinder {
  private MarqueeLayout target;

  private View closeView;

  @UiThread
  public MarqueeLayout_ViewBinding(MarqueeLayout target) {
    // Uses the layout itself as the view tree to search.
    this(target, target);
  }

  @UiThread
  public MarqueeLayout_ViewBinding(final MarqueeLayout target, View source) {
    this.target = target;

    View view;
    target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'mMarqueeView'", MarqueeView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    closeView = view;
    // Clicks pass through ButterKnife's debouncing listener before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarqueeLayout target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMarqueeView = null;
    target.mIvClose = null;
    target.mRoot = null;

    // closeView is kept only so that its click listener can be removed here.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
