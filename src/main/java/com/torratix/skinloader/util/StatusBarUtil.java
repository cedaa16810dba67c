/*
 * Switches the status-bar icon contrast of an activity's window by editing its system UI flags.
 */
package com.torratix.skinloader.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Status-bar helpers.
 */
public class StatusBarUtil {

    /**
     * Dark mode means dark icons on a light status bar.
     */
    public static void setStatusBarDarkMode(Activity activity, boolean dark) {
        // The light-status-bar flag exists only from Android M; on earlier versions the call does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            // Only this one flag is set or cleared; every other visibility flag already on the
            // decor view is kept.
            decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
