/*
 * Shows a two-button alert dialog and reads the app's display label. The caller's listener handles
 * the positive button, while the negative button only dismisses.
 */
package com.torratix.realnameauthentication.ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;

import androidx.appcompat.app.AlertDialog;

public final class DialogUtils {

    private DialogUtils() {
    }

    public static void showDialog(Activity activity, String title, String msg, String positive,
                                  String negative, DialogInterface.OnClickListener listener) {
        // An absent or finishing activity cannot host a dialog window, so the call silently does
        // nothing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(positive, listener)
                .setNegativeButton(negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        // getApplicationLabel returns a CharSequence, and String.valueOf turns it into a String
        // for callers.
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }
}
