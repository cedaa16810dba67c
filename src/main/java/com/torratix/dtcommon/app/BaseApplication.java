/*
 * Keeps process-wide access points: the application as context, a lazily opened greenDAO session,
 * a weak reference to the most recently created or resumed activity, and a count of started
 * activities. The callbacks registered in onCreate keep the last two up to date. The count moving
 * from 0 to 1 marks the app coming to the foreground, and moving back to 0 marks it going to the
 * background; both moves are reported to SplashManager.
 */
package com.torratix.dtcommon.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.torratix.dtcommon.greendao.gen.DaoMaster;
import com.torratix.dtcommon.greendao.gen.DaoSession;
import com.torratix.dtcommon.manager.SplashManager;
import com.torratix.flavors.pdbus.PdbusBuildConfig;

import java.lang.ref.WeakReference;

/**
 * Application base: keeps the app context, the greenDAO session and the top activity (and the
 * number of started activities, to tell foreground from background).
 */
public class BaseApplication extends Application {
    private static final String DB_NAME = "dtcommon.db";
    private static BaseApplication instance;
    private static WeakReference<Activity> topActivity;
    private static int startedCount;
    private DaoSession daoSession;

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Activity getTopActivity() {
        return topActivity == null ? null : topActivity.get();
    }

    public static int getStartedCount() {
        return startedCount;
    }

    /** Source tag sent to the web pages. */
    public static String getAppSource() {
        return PdbusBuildConfig.PUSH_CHANNEL;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Also set here, not only in onCreate, so getAppContext works for code that runs before
        // onCreate.
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        topActivity = null; // a new process (or test run) has no activity yet
        startedCount = 0;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                topActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // The post-increment compares the old value, so only the first started activity,
                // moving the count from 0 to 1, triggers the splash interval check.
                if (startedCount++ == 0) {
                    SplashManager.getInstance().checkSplashInterval();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The pre-decrement means the count reaches 0 when the last started activity
                // stops, and that is when the background time is recorded.
                if (--startedCount == 0) {
                    SplashManager.getInstance().recordBackgroundTime();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Cleared only while the destroyed activity is still the tracked one, so
                // destroying an older activity keeps the current top.
                if (getTopActivity() == activity) {
                    topActivity = null;
                }
            }
        });
    }

    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            // Opened once, on first use and under the method lock, so concurrent callers share a
            // single session.
            daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, DB_NAME).getWritableDb()).newSession();
        }
        return daoSession;
    }
}
