/*
 * Handles the retake button by replaying a click on the stored card layout through the fragment's
 * onClick. This restarts the permission and capture flow for that side, and then the dialog is
 * dismissed.
 */
package com.torratix.realnameauthentication.ui.ui;

import android.content.DialogInterface;
import android.view.View;

final class RetakeDialogPositiveListener implements DialogInterface.OnClickListener {

    final IdCardOcrFragment fragment;
    final View view;

    RetakeDialogPositiveListener(IdCardOcrFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // 根据之前需要重拍的照片执行重拍
        fragment.onClick(view);
        dialog.dismiss();
    }
}
