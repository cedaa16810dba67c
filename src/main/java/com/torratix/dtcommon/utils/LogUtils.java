/*
 * Sends debug, info and plain logging through enabled(), so these lines appear only while
 * AppConfig reports debug mode; errors go straight to Log.e. Each alias method delegates to d or
 * e, and String.valueOf turns a null message into "null".
 */
package com.torratix.dtcommon.utils;

import android.util.Log;

import com.torratix.dtcommon.manager.AppConfig;

/**
 * Log wrapper. Debug, info and plain lines are written only in debug mode; errors always.
 */
public class LogUtils {

    private static boolean enabled() {
        // Before any AppConfig instance exists, logging stays on.
        return AppConfig.getInstance() == null || AppConfig.getInstance().isDebugMode();
    }

    public static void d(String tag, String msg) {
        if (enabled()) Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (enabled()) Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void logError(String tag, String msg) {
        e(tag, msg);
    }
}
