package com.torratix.dtcommon.service;

import android.app.IntentService;
import android.content.Intent;

import com.torratix.dtcommon.utils.InitTool;

/**
 * Initialises, off the main thread, the SDKs that need no permission.
 */
public class InitIntentService extends IntentService {

    /** Told when the background initialisation has run. */
    public interface InitIntentServiceCallback {
        void onIntentServiceInit();
    }

    public InitIntentService() {
        super("InitIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        InitTool.initSDKNotNeedPermission(getApplicationContext());
    }
}
