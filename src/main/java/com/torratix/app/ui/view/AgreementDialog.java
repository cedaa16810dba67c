/*
 * A dialog that neither back nor an outside touch can close, so only its two buttons end it. Each
 * button dismisses the dialog first and then tells the listener, so the listener's code runs after
 * this dialog has already closed.
 */
package com.torratix.app.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.torratix.app.R;

/**
 * First-start dialog with the user agreement and privacy policy: accept or reject.
 */
public class AgreementDialog extends Dialog {

    /**
     * Optional; without it, both buttons only close the dialog.
     */
    private Listener listener;

    public AgreementDialog(Context context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agreement);
        // Dismissing comes before the callback, so a dialog the listener opens is not shown under
        // this one.
        findViewById(R.id.btn_agreement_accept).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onAgreementAccepted();
            }
        });
        findViewById(R.id.btn_agreement_reject).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onAgreementRejected();
            }
        });
    }

    public interface Listener {
        void onAgreementAccepted();

        void onAgreementRejected();
    }
}
