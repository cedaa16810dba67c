package com.torratix.dtcommon.utils;

import android.app.Activity;

import com.torratix.skinloader.manager.SkinLoaderManager;

/**
 * Binds a screen that does not go through the usual base set-up to the app-wide skin (status bar
 * colours).
 */
public class ActivityBinder {

    public static void bind(Activity activity) {
        SkinLoaderManager.getInstance().register(activity);
    }
}
