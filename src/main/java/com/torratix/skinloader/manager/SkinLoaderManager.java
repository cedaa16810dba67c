/*
 * A singleton that styles an activity's status bar from the active skin. register first prepares
 * the window flags, then paints the bar in the skin's status-bar colour with light icons. Colours
 * are resolved through skin-support's SkinCompatResources, so a loaded skin can override the app's
 * own resource value.
 */
package com.torratix.skinloader.manager;

import android.app.Activity;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.torratix.app.R;
import com.torratix.skinloader.util.StatusBarUtil;

import skin.support.content.res.SkinCompatResources;

/**
 * Applies the current skin to a screen: the status bar takes the skin's colour, and colours are
 * read through the skin's resources.
 */
public class SkinLoaderManager {

    private static final SkinLoaderManager INSTANCE = new SkinLoaderManager();

    private SkinLoaderManager() {
    }

    public static SkinLoaderManager getInstance() {
        return INSTANCE;
    }

    public void register(Activity activity) {
        // Order matters: the window must draw system bar backgrounds and drop translucency before
        // setStatusBarColor takes visible effect.
        initStatusBar(activity);
        applyStatusBar(activity);
    }

    public void initStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    public void applyStatusBar(Activity activity) {
        setStatusBarColor(activity, getColor(activity, R.color.skin_status_bar));
        // Passing false clears the light-status-bar flag, which leaves light icons on the skin
        // colour.
        StatusBarUtil.setStatusBarDarkMode(activity, false);
    }

    public void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    /**
     * Goes through SkinCompatResources rather than the context's resources, so the active skin's
     * value wins.
     */
    public int getColor(Context context, int colorRes) {
        return SkinCompatResources.getColor(context, colorRes);
    }
}
