/*
 * A dialog that neither back nor an outside touch can close; its retry and exit buttons each
 * dismiss it and then tell the listener. That order lets the listener open another dialog, such as
 * the agreement again, with this one already gone.
 */
package com.torratix.app.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.torratix.app.R;

/**
 * Shown after the agreement was rejected: read it again, or leave the app.
 */
public class PromptDialog extends Dialog {

    /**
     * Optional; without it, both buttons only close the dialog.
     */
    private Listener listener;

    public PromptDialog(Context context) {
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
        setContentView(R.layout.dialog_prompt);
        findViewById(R.id.btn_prompt_retry).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onAgreementRetry();
            }
        });
        findViewById(R.id.btn_prompt_exit).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onExitRequested();
            }
        });
    }

    public interface Listener {
        void onAgreementRetry();

        void onExitRequested();
    }
}
