/*
 * Collects request log strings and reports errors through CrashReporter and LogUtils, in one of
 * two modes chosen per call. Network-mode reports attach the collected request logs as JSON.
 * handleError empties the list after every call, so each report carries only the logs added since
 * the previous call.
 */
package com.torratix.dtcommon.manager;

import com.torratix.dtcommon.net.retrofit.IflyException;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.CrashReporter;
import com.torratix.dtcommon.utils.LogUtils;
import com.google.gson.Gson;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

/**
 * 错误输出管理器
 */
public class ErrorLogManager {

    public static final int ERROR_TYPE_NETWORK=2;
    public static final int ERROR_TYPE_CONSUMER=1;

    /**
     * A shared, unsynchronised list filled by addRequestLog and drained by handleError;
     * getRequestLogs returns this live list, not a copy.
     */
    private ArrayList<String> requestLogs = new ArrayList<>();

    private int logMode = ERROR_TYPE_CONSUMER;

    private static class InstanceHolder {
        private static final ErrorLogManager INSTANCE = new ErrorLogManager();
    }

    public static ErrorLogManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public ArrayList<String> getRequestLogs() {
        return requestLogs;
    }

    public String getRequestLogJson() {
        return new Gson().toJson(requestLogs);
    }

    public void addRequestLog(String log) {
        this.requestLogs.add(log);
    }

    public void clearRequestLogs() {
        requestLogs.clear();
    }

    public void handleError(Throwable throwable, int logMode) {
        // IflyException, unknown-host and socket-timeout errors are neither logged nor reported;
        // every other throwable goes to logError.
        if ((throwable instanceof IflyException) || (throwable instanceof UnknownHostException) || (throwable instanceof SocketTimeoutException)) {

        } else {
            //输出错误信息
            logError(throwable, logMode);
        }
        // This also runs for the ignored exceptions, so request logs never carry over to the next
        // error.
        getInstance().clearRequestLogs();
    }

    private void logError(Throwable throwable, int logMode) {
        switch (logMode) {
            case ERROR_TYPE_CONSUMER:
                String onError = CrashReporter.getStackTrace(throwable);
                CrashReporter.log(AppUtils.getContext(), "BaseConsumer--onError:" + onError);
                LogUtils.e("BaseConsumer'Throwable", throwable != null && throwable.getMessage() != null ? throwable.getMessage() : "");
                CrashReporter.report(throwable);
                break;
            case ERROR_TYPE_NETWORK:
                // Network mode records the request-log JSON instead of a stack trace.
                String request = getRequestLogJson();
                LogUtils.e("BaseObserver'Throwable",
                        throwable != null && throwable.getMessage() != null ? throwable.getMessage() : "");
                CrashReporter.log(AppUtils.getContext(), "BaseConsumer--network:" + request);
                CrashReporter.report(throwable);
                break;
            // Any other mode logs nothing, though handleError still clears the logs.
            default:
                break;
        }


    }
}
