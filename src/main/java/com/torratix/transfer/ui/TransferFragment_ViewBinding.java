package com.torratix.transfer.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.transfer.R;
import com.torratix.transferdetail.ui.view.StartAndEndPointsView;

public class TransferFragment_ViewBinding implements Unbinder {
  private TransferFragment target;

  public TransferFragment_ViewBinding(TransferFragment target, View source) {
    this.target = target;

    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
    target.startAndEndPointsView = Utils.findRequiredViewAsType(source, R.id.startAndEndPointsView, "field 'startAndEndPointsView'", StartAndEndPointsView.class);
    target.mRecyHistory = Utils.findRequiredViewAsType(source, R.id.recy_history, "field 'mRecyHistory'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TransferFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHeaderTitle = null;
    target.startAndEndPointsView = null;
    target.mRecyHistory = null;
  }
}
