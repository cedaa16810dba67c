package com.torratix.dtcommon.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torratix.dtcommon.R;
import com.torratix.dtcommon.impl.OnDialogClickListener;

/**
 * Confirm/cancel dialog (the same look as CommonDialog) (layout dialog_common): optional icon (-1 for none), optional title,
 * message, button texts (default 确定/取消) and an optional extra view under the message. Either
 * button closes the dialog after telling the listener.
 */
public class PublicDialog extends Dialog {

    public PublicDialog(Context context, int iconRes, String title, String content, OnDialogClickListener listener) {
        this(context, iconRes, title, content, null, null, null, listener);
    }

    public PublicDialog(Context context, int iconRes, String title, String content, String confirm, String cancel,
                        View extraView, final OnDialogClickListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_common);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        ImageView icon = findViewById(R.id.iv_dialog_icon);
        if (iconRes > 0) {
            icon.setImageResource(iconRes);
        } else {
            icon.setVisibility(View.GONE);
        }
        TextView titleView = findViewById(R.id.tv_dialog_title);
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        TextView contentView = findViewById(R.id.tv_dialog_content);
        contentView.setText(content);
        contentView.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        if (extraView != null) {
            ((FrameLayout) findViewById(R.id.fl_dialog_extra)).addView(extraView);
        }
        TextView confirmView = findViewById(R.id.tv_dialog_confirm);
        TextView cancelView = findViewById(R.id.tv_dialog_cancel);
        if (!TextUtils.isEmpty(confirm)) {
            confirmView.setText(confirm);
        }
        if (!TextUtils.isEmpty(cancel)) {
            cancelView.setText(cancel);
        }
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onConfirm(v);
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onCancel(v);
                }
            }
        });
    }
}
