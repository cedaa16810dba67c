/*
 * Shows a modal loading panel built in code: a spinner, plus a message when one is given, on a
 * dark rounded background in an undimmed transparent window.
 */
package com.torratix.dtcommon.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torratix.dtcommon.utils.AppUtils;

/**
 * Small modal "loading" box: a spinner and an optional message on a dark rounded panel.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        this(context, "");
    }

    public LoadingDialog(Context context, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Neither back nor an outside tap closes it, so the caller has to dismiss it once the work
        // ends.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        int pad = AppUtils.dp2px(20);
        panel.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(AppUtils.dp2px(8));
        panel.setBackground(bg);
        panel.addView(new ProgressBar(context));
        // Without a message only the spinner is shown, which is what the one-argument constructor
        // produces.
        if (!TextUtils.isEmpty(message)) {
            TextView tv = new TextView(context);
            tv.setText(message);
            tv.setTextColor(Color.WHITE);
            tv.setPadding(0, AppUtils.dp2px(8), 0, 0);
            panel.addView(tv);
        }
        setContentView(panel);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The transparent background leaves only the rounded panel visible, and zero dim keeps
            // the screen behind it unchanged.
            getWindow().setDimAmount(0f);
        }
    }
}
