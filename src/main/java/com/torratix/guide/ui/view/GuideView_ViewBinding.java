/*
 * ButterKnife binding for `GuideView`. It finds the pager, the indicator and the experience button
 * under the source view and assigns them to the view's fields. It also attaches a debouncing click
 * listener that forwards to `onViewClicked`. `unbind` nulls those fields, detaches the click
 * listener and can run only once.
 */
package com.torratix.guide.ui.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.guide.R;
import com.torratix.ui.indicator.IndicatorView;
import com.torratix.ui.textview.DtShapeTextView;

public class GuideView_ViewBinding implements Unbinder {
  private GuideView target;

  private View experienceView;

  public GuideView_ViewBinding(GuideView target) {
    // `GuideView` is its own search root, since its layout is inflated into it.
    this(target, target);
  }

  public GuideView_ViewBinding(final GuideView target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.indicatorView, "field 'indicatorView'", IndicatorView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dstv_experience, "field 'dstvExperience' and method 'onViewClicked'");
    target.dstvExperience = Utils.castView(view, R.id.dstv_experience, "field 'dstvExperience'", DtShapeTextView.class);
    // Kept so `unbind` can detach the listener after the target's field is cleared.
    experienceView = view;
    // Debouncing keeps a rapid double tap from calling `onViewClicked` twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GuideView target = this.target;
    // A second `unbind` throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.indicatorView = null;
    target.dstvExperience = null;

    experienceView.setOnClickListener(null);
    experienceView = null;
  }
}
