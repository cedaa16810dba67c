package com.torratix.dtcommon.utils;

/**
 * Saves the stack trace of an uncaught exception to the crash log (CrashReporter) before the app
 * goes down.
 */
public class CrashHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init() {
        ExceptionHandler.register((t, e) -> {
            if (e != null) {
                CrashReporter.saveLog(AppUtils.getContext(), "crash:" + CrashReporter.getStackTrace(e));
            }
        });
    }
}
