/*
 * Shows a capture tip and a single confirm button. Tapping the button dismisses the dialog before
 * calling the listener, so the listener can open the next screen without the dialog left on top.
 */
package com.torratix.realnameauthentication.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 拍摄身份证前的提示
 */
public class CaptureGuideDialog extends Dialog {

    public interface OnGuideConfirmListener {
        void onConfirm();
    }

    public CaptureGuideDialog(Activity activity, final OnGuideConfirmListener listener) {
        super(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView tip = new TextView(activity);
        tip.setText("请将身份证放在取景框内，保持光线充足、画面清晰");
        layout.addView(tip);
        Button ok = new Button(activity);
        ok.setText("我知道了");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // With a null listener the button only closes the dialog.
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        layout.addView(ok);
        setContentView(layout);
    }
}
