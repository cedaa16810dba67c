/*
 * Shows short toasts through the application context of the given context. On the main thread it
 * shows them directly; from other threads it posts them through a main-looper Handler. A null
 * context or message shows nothing.
 */
package com.torratix.dtcommon.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts, posted to the main thread when called from elsewhere.
 */
public class ToastUtils {

    public static void show(String msg) {
        show(AppUtils.getContext(), msg);
    }

    public static void show(final Context context, final String msg) {
        if (context == null || msg == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // The application context means the toast does not hold on to an activity context.
            Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() ->
                    Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show());
        }
    }
}
