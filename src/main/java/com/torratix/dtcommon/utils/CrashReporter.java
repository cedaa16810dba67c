/*
 * Appends timestamped text entries to one log file in the app's private files folder. The crash
 * hook and report() feed it, and report() writes only after init(). saveLog is synchronized, so
 * entries from several threads do not interleave, and write errors are logged, not thrown.
 */
package com.torratix.dtcommon.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes crash and error logs to files/crash/crash.log (a dated line per entry, the file kept
 * under 512 KB).
 */
public class CrashReporter {
    /**
     * 512 × 1024 = 524,288 bytes.
     */
    private static final long MAX_SIZE = 512 * 1024;
    /**
     * volatile, so an init() on one thread is seen by report() on another.
     */
    private static volatile boolean initialized;

    public static void init() {
        initialized = true;
    }

    public static String getStackTrace(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringWriter sw = new StringWriter();
        throwable.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    public static String getStackTraceString(Throwable throwable) {
        return getStackTrace(throwable);
    }

    public static synchronized void saveLog(Context context, String text) {
        if (context == null) {
            return;
        }
        File dir = new File(context.getFilesDir(), "crash");
        // If the folder is missing and cannot be created, the entry is dropped.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        File file = new File(dir, "crash.log");
        // Once the file reaches the limit it is opened without append, so it is truncated and
        // restarts with just this entry; a missing file has length 0 and is created.
        boolean append = file.length() < MAX_SIZE;
        try (FileWriter writer = new FileWriter(file, append)) {
            writer.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            writer.write(" ");
            writer.write(text);
            writer.write("\n");
        } catch (Exception e) {
            Log.e("CrashReporter", "saveLog failed", e);
        }
    }

    public static void record(Context context, String text) {
        saveLog(context, text);
    }

    public static void log(Context context, String text) {
        saveLog(context, text);
    }

    /** Records the throwable when reporting has been started (init). */
    public static void report(Throwable throwable) {
        if (initialized && throwable != null) {
            saveLog(AppUtils.getContext(), "report:" + getStackTrace(throwable));
        }
    }
}
