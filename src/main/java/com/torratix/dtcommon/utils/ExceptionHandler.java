/*
 * Chains onto the process's default uncaught-exception handler once, on the first register or
 * setListener call. Later calls only replace the stored callback or listener, which the handler
 * reads when a crash happens.
 */
package com.torratix.dtcommon.utils;

/**
 * Hooks uncaught exceptions: the registered callback and listener are told first, then the
 * previous default handler runs as before.
 */
public class ExceptionHandler {

    public interface UncaughtCallback {
        void uncaughtException(Thread t, Throwable e);
    }

    public interface UncaughtListener {
        void onException(Thread thread, Throwable ex);
    }

    private static UncaughtCallback callback;
    private static UncaughtListener listener;
    private static boolean installed;

    public static synchronized void register(UncaughtCallback uncaughtCallback) {
        callback = uncaughtCallback;
        install();
    }

    public static synchronized void setListener(UncaughtListener uncaughtListener) {
        listener = uncaughtListener;
        install();
    }

    private static void install() {
        if (installed) {
            return;
        }
        installed = true;
        // The handler that was the default at install time is kept and called last, so earlier
        // crash handling still runs.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            // Any throwable from the callback or listener is swallowed so the previous handler
            // still gets the crash; if the callback throws, the listener is skipped.
            try {
                if (callback != null) callback.uncaughtException(t, e);
                if (listener != null) listener.onException(t, e);
            } catch (Throwable ignored) {
                // reporting must not hide the crash
            }
            if (previous != null) {
                previous.uncaughtException(t, e);
            }
        });
    }
}
