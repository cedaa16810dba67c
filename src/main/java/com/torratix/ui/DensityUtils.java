/*
 * Converts dp to pixels and answers questions about screen shape: whether a navigation bar takes
 * space, the system bar heights, and display cutout insets. Cutout lookups need API 28 and
 * attached window insets. Otherwise they report no cutout, and getNotchHeight falls back to the
 * status bar height.
 */
package com.torratix.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

/**
 * Unit conversions and screen-shape helpers (navigation bar, notch).
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel, so 10 dp at
        // density 2.75 gives 27.5 + 0.5, which becomes 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Activity activity, int dp) {
        return dp2px(activity, dp);
    }

    /** True when the screen's real height is larger than the height apps can use. */
    public static boolean hasNavigationBar(Activity activity) {
        if (activity == null) {
            return false;
        }
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        Point realSize = new Point();
        display.getSize(size);
        display.getRealSize(realSize);
        // getSize leaves out space taken by system decorations and getRealSize does not, so a bar
        // at the bottom or side shows up as a difference in y or x.
        return realSize.y > size.y || realSize.x > size.x;
    }

    public static int getNavigationBarHeight(Context context) {
        return systemDimen(context, "navigation_bar_height");
    }

    /** True when the window reports a display cutout (API 28+). */
    public static boolean hasNotch(Activity activity) {
        return getCutout(activity) != null;
    }

    /** The cutout's top inset, or the status bar height when no cutout is known. */
    public static int getNotchHeight(Activity activity) {
        DisplayCutout cutout = getCutout(activity);
        return cutout != null ? cutout.getSafeInsetTop() : systemDimen(activity, "status_bar_height");
    }

    private static DisplayCutout getCutout(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return null;
        }
        View decor = activity.getWindow().getDecorView();
        WindowInsets insets = decor.getRootWindowInsets();
        // Root insets are null until the decor view is attached, so a call made before that
        // reports no cutout.
        return insets != null ? insets.getDisplayCutout() : null;
    }

    private static int systemDimen(Context context, String name) {
        if (context == null) {
            return 0;
        }
        Resources res = context.getResources();
        // Looks up the framework dimension by name; a missing resource gives id 0, and the method
        // returns 0.
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
