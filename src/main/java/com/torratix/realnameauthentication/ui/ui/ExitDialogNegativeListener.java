/*
 * Handles the dialog's exit button by closing the activity that hosts the ID card fragment and
 * then dismissing the dialog.
 */
package com.torratix.realnameauthentication.ui.ui;

import android.content.DialogInterface;

final class ExitDialogNegativeListener implements DialogInterface.OnClickListener {

    final IdCardOcrFragment fragment;

    ExitDialogNegativeListener(IdCardOcrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // 退出认证
        fragment.activity.finish();
        dialog.dismiss();
    }
}
