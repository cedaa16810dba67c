/*
 * Lets screens hand an OnDialogClickListener to CommonDialog by wrapping it in a
 * DialogClickListener that forwards confirm and cancel taps unchanged.
 */
package com.torratix.dtcommon.ui.view;

import android.content.Context;
import android.view.View;

import com.torratix.dtcommon.impl.DialogClickListener;
import com.torratix.dtcommon.impl.OnDialogClickListener;

/**
 * The confirm/cancel dialog (CommonDialog) under the name some screens use, answering an
 * OnDialogClickListener.
 */
public class PublicDialog extends CommonDialog {

    public PublicDialog(Context context, int iconRes, String title, String content, OnDialogClickListener listener) {
        // The confirm text, cancel text and extra view are passed as null, leaving them to
        // CommonDialog.
        this(context, iconRes, title, content, null, null, null, listener);
    }

    public PublicDialog(Context context, int iconRes, String title, String content, String confirm, String cancel,
                        View extraView, final OnDialogClickListener listener) {
        // A null listener is passed on as null instead of being wrapped, so the wrapper never
        // calls a missing listener.
        super(context, iconRes, title, content, confirm, cancel, extraView, listener == null ? null : new DialogClickListener() {
            @Override
            public void onConfirm(View view) {
                listener.onConfirm(view);
            }

            @Override
            public void onCancel(View view) {
                listener.onCancel(view);
            }
        });
    }
}
