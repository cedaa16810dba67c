package com.midanor.publictransport;

import com.midanor.publictransport.app.DtApplication;

import java.lang.reflect.Field;

/**
 * The app's own Application for tests (robolectric.properties). Robolectric drops the main
 * looper's pending messages between tests, among them ButterKnife's "click again allowed" post;
 * each test starts with clicks allowed, as a fresh process would.
 */
public class TestDtApplication extends DtApplication {
    @Override
    public void onCreate() {
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
