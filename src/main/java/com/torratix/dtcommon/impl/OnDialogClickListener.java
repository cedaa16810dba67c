package com.torratix.dtcommon.impl;

import android.view.View;

/**
 * Buttons of a PublicDialog.
 */
public interface OnDialogClickListener {
    void onConfirm(View view);

    void onCancel(View view);
}
