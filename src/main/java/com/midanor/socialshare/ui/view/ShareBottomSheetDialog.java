package com.midanor.socialshare.ui.view;

import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.midanor.socialshare.R;
import com.midanor.socialshare.api.ShareActionCallback;

/**
 * Bottom sheet holding the share board. Closed by a channel it reports whether a share went
 * out; closed by the user (cancel, back, outside) it ends the share screen.
 */
public class ShareBottomSheetDialog extends BottomSheetDialog {

    private ShareActionCallback dismissListener;
    private boolean closedByChannel;

    public ShareBottomSheetDialog(Context context) {
        super(context);
        setOnDismissListener(dialog -> {
            if (!closedByChannel && dismissListener != null) {
                dismissListener.onScanDismissed();
            }
        });
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        View cancel = view.findViewById(R.id.tv_share_cancel);
        if (cancel != null) {
            cancel.setOnClickListener(v -> dismiss());
        }
    }

    public void setDismissListener(ShareActionCallback listener) {
        this.dismissListener = listener;
    }

    public void dismissWithResult(boolean isShareComplete) {
        closedByChannel = true;
        if (dismissListener != null) {
            dismissListener.setPendingResult(isShareComplete);
        }
        dismiss();
    }
}
