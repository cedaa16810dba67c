package com.torratix.dtcommon.impl;

import android.view.View;

/**
 * Buttons of a CommonDialog. The dialog calls onConfirmClick/onCancelClick; callers override
 * either those or the short names onConfirm/onCancel, which the long names hand on to.
 */
public interface DialogClickListener {
    default void onConfirmClick(View view) {
        onConfirm(view);
    }

    default void onCancelClick(View view) {
        onCancel(view);
    }

    default void onConfirm(View view) {
    }

    default void onCancel(View view) {
    }
}
