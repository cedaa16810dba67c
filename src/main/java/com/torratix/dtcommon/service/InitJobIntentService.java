package com.torratix.dtcommon.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.torratix.dtcommon.utils.InitTool;
import com.torratix.dtcommon.utils.LogUtils;

/**
 * Runs the start-up initialisation of SDKs that need no permission as background work, then
 * tells the callback on the main thread.
 */
public class InitJobIntentService extends JobIntentService {
    private static final int JOB_ID = 10001;
    private static InitIntentService.InitIntentServiceCallback callback;

    public static void enqueueWork(Context context, Intent work, InitIntentService.InitIntentServiceCallback initCallback) {
        callback = initCallback;
        try {
            enqueueWork(context, InitJobIntentService.class, JOB_ID, work);
        } catch (RuntimeException e) {
            // The service is not available (e.g. not declared): do the same work on a thread.
            LogUtils.e("InitJobIntentService", "enqueueWork failed: " + e.getMessage());
            final Context app = context.getApplicationContext();
            new Thread(() -> {
                InitTool.initSDKNotNeedPermission(app);
                notifyDone();
            }, "init-sdk").start();
        }
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        InitTool.initSDKNotNeedPermission(getApplicationContext());
        notifyDone();
    }

    private static void notifyDone() {
        final InitIntentService.InitIntentServiceCallback cb = callback;
        if (cb != null) {
            new Handler(Looper.getMainLooper()).post(cb::onIntentServiceInit);
        }
    }
}
