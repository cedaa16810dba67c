/*
 * Dialog with a spinner, plus a text line only when the message is non-empty. It cannot be
 * cancelled by back or an outside tap, so the caller must dismiss it.
 */
package com.torratix.realnameauthentication.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Activity activity, String msg) {
        super(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.addView(new ProgressBar(activity));
        if (!TextUtils.isEmpty(msg)) {
            TextView text = new TextView(activity);
            text.setText(msg);
            layout.addView(text);
        }
        setContentView(layout);
        setCancelable(false);
    }
}
