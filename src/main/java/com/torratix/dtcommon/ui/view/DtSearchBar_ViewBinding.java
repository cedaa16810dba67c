/*
 * Connects DtSearchBar's three view fields to the children found by id in a source view and routes
 * clicks on the clear icon to onViewClicked. unbind reverses all of this, and the one-argument
 * constructor uses the bar itself as the source.
 */
package com.torratix.dtcommon.ui.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torratix.dtcommon.R;
import com.torratix.ui.iconfont.IconFontView;

public class DtSearchBar_ViewBinding implements Unbinder {
  private DtSearchBar target;

  /**
   * Kept so that unbind can detach the click listener from the clear icon.
   */
  private View clearView;

  public DtSearchBar_ViewBinding(DtSearchBar target) {
    this(target, target);
  }

  public DtSearchBar_ViewBinding(final DtSearchBar target, View source) {
    this.target = target;

    // The required-view lookups throw if the id is missing from source, and the message names the
    // field.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    clearView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
          }
        });
    target.ifvSearch = Utils.findRequiredViewAsType(source, R.id.ifv_search, "field 'ifvSearch'", IconFontView.class);
  }

  @Override
  public void unbind() {
    DtSearchBar target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ivClear = null;
    target.ifvSearch = null;

    clearView.setOnClickListener(null);
    clearView = null;
  }
}
