/*
 * Singleton that watches the external images table and, on each change, reads only the newest row
 * by date added. It reports that row's path when the path contains a screenshot keyword, differs
 * from the last reported path, and was added within ten seconds of now. init must come before
 * start, and start registers at most one observer.
 */
package com.torratix.sdk.screenshot.manager;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.Locale;

/**
 * Watches the media store for new images and reports those that are screenshots (file path
 * naming a screenshot, added in the last few seconds), each path once.
 */
public class ScreenShotManager {

    private static final ScreenShotManager INSTANCE = new ScreenShotManager();
    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screencapture", "截屏"};

    private ContentResolver resolver;
    private OnScreenShotListener listener;
    private ContentObserver observer;
    /**
     * Last reported path. Several change events for one new image all read the same newest row,
     * and this stops repeat reports.
     */
    private String lastPath;

    private ScreenShotManager() {
    }

    public static ScreenShotManager getInstance() {
        return INSTANCE;
    }

    public ScreenShotManager init(ContentResolver contentResolver, OnScreenShotListener screenShotListener) {
        resolver = contentResolver;
        listener = screenShotListener;
        return this;
    }

    public void start() {
        // Without init there is nothing to query, and an existing observer means start already
        // ran.
        if (resolver == null || observer != null) {
            return;
        }
        // The main-looper handler puts onChange, and so the query and the listener call, on the
        // main thread.
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                checkLatest();
            }
        };
        resolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    private void checkLatest() {
        String[] columns = {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED};
        try (Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.ImageColumns.DATE_ADDED + " DESC")) {
            // A null cursor or an empty table leaves nothing to report.
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(0);
            long added = cursor.getLong(1);
            if (path != null && !path.equals(lastPath) && isScreenShot(path)
                    && Math.abs(System.currentTimeMillis() / 1000 - added) <= 10) {
                lastPath = path;
                if (listener != null) {
                    listener.onScreenShot(path);
                }
            }
        } catch (Exception e) {
            // Query failures are only logged, so one bad change event does not stop later ones.
            e.printStackTrace();
        }
    }

    private static boolean isScreenShot(String path) {
        // Lowercasing with Locale.ROOT makes a path like Screenshot_1.png match "screenshot"
        // whatever the device language.
        String lower = path.toLowerCase(Locale.ROOT);
        for (String keyword : KEYWORDS) {
            if (lower.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    public interface OnScreenShotListener {
        void onScreenShot(String path);
    }
}
