/*
 * Singleton that, once init registers it with the Application, remembers the most recently resumed
 * activity through a weak reference. It forgets that activity when the same one pauses. Only the
 * resumed and paused callbacks do anything.
 */
package com.torratix.sdk.floatview;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Keeps track of the activity in front, the host a floating view is attached to.
 */
public class FloatViewManager implements Application.ActivityLifecycleCallbacks {

    private static final FloatViewManager INSTANCE = new FloatViewManager();

    private Application application;
    /**
     * The weak reference keeps the activity collectable after it is destroyed, and it starts
     * empty.
     */
    private WeakReference<Activity> topActivity = new WeakReference<>(null);

    private FloatViewManager() {
    }

    public static FloatViewManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        // Later calls are ignored, so the callbacks are registered once and the first Application
        // passed in is kept.
        if (application != null) {
            return;
        }
        application = app;
        app.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        topActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Compares identity, so a late pause of an older activity does not clear a newer one that
        // has already resumed.
        if (topActivity.get() == activity) {
            topActivity.clear();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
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
