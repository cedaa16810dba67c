/*
 * A process-wide singleton hooked into the application's activity lifecycle. init registers it
 * once. Each activity created afterwards is handed to the manager-package SkinLoaderManager, which
 * styles its status bar. All other lifecycle callbacks are empty.
 */
package com.torratix.skinloader.loader;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Loads the skin at start-up: every screen created afterwards gets the skin's status bar.
 */
public class SkinLoaderManager implements Application.ActivityLifecycleCallbacks {

    private static final SkinLoaderManager INSTANCE = new SkinLoaderManager();

    /**
     * Set by the first init; a non-null value makes later init calls return early, so the
     * callbacks are never registered twice.
     */
    private Application application;

    private SkinLoaderManager() {
    }

    public static SkinLoaderManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        if (application != null) {
            return;
        }
        application = app;
        app.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Fully qualified because this class shares its simple name with the manager class that
        // does the styling.
        com.torratix.skinloader.manager.SkinLoaderManager.getInstance().register(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
