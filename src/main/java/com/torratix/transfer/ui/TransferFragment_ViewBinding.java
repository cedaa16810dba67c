/*
 * Wires views from the fragment's layout into TransferFragment fields and clears them again. The
 * constructor looks up each of the seven views by id in the given source view and casts it to its
 * expected type, failing with an exception that names the field if one is missing or of the wrong
 * type. unbind then nulls the same fields so the fragment no longer holds the views. The binding
 * keeps its target until unbind, and it may be unbound only once.
 */
package com.torratix.transfer.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.gdt.ui.GdtView;
import com.torratix.transfer.R;
import com.torratix.transferdetail.ui.view.StartAndEndPointsView;

public class TransferFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  private TransferFragment target;

  public TransferFragment_ViewBinding(TransferFragment target, View source) {
    this.target = target;

    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
    target.startAndEndPointsView = Utils.findRequiredViewAsType(source, R.id.startAndEndPointsView, "field 'startAndEndPointsView'", StartAndEndPointsView.class);
    target.mRecyHistory = Utils.findRequiredViewAsType(source, R.id.recy_history, "field 'mRecyHistory'", RecyclerView.class);
    target.mLlAdvert = Utils.findRequiredViewAsType(source, R.id.ll_advert, "field 'mLlAdvert'", LinearLayout.class);
    target.mIvAdvert = Utils.findRequiredViewAsType(source, R.id.iv_advert, "field 'mIvAdvert'", ImageView.class);
    target.mTvAdvert = Utils.findRequiredViewAsType(source, R.id.tv_advert, "field 'mTvAdvert'", TextView.class);
    target.mGdtAdvert = Utils.findRequiredViewAsType(source, R.id.gdt_advert, "field 'mGdtAdvert'", GdtView.class);
  }

  @Override
  public void unbind() {
    TransferFragment target = this.target;
    // A second unbind throws, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHeaderTitle = null;
    target.startAndEndPointsView = null;
    target.mRecyHistory = null;
    target.mLlAdvert = null;
    target.mIvAdvert = null;
    target.mTvAdvert = null;
    target.mGdtAdvert = null;
  }
}
