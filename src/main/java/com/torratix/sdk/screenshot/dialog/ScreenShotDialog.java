/*
 * Gives the ui ScreenShotDialog an older set of call names. create wraps the constructor,
 * setHeight maps to setBottomMargin and setImageUrl to setScreenShotPath, and setListener adapts a
 * two-method Listener onto onBtnCilckListener.
 */
package com.torratix.sdk.screenshot.dialog;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;

import com.torratix.app.R;

/**
 * The screenshot card (sdk.screenshot.ui.ScreenShotDialog) in its older call form: rounded
 * corners, a set distance from the bottom, share and feedback actions.
 */
public class ScreenShotDialog extends com.torratix.sdk.screenshot.ui.ScreenShotDialog {

    private ScreenShotDialog(Activity activity, int theme) {
        super(activity, theme);
    }

    public static ScreenShotDialog create(Activity activity, int theme) {
        return new ScreenShotDialog(activity, theme);
    }

    /**
     * Builds a new white background with the given corner radius in pixels and sets it on the
     * ll_screen_shot view, replacing any earlier background.
     */
    public ScreenShotDialog setRadius(int radius) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFFFFFFF);
        background.setCornerRadius(radius);
        findViewById(R.id.ll_screen_shot).setBackground(background);
        return this;
    }

    public ScreenShotDialog setHeight(int height) {
        setBottomMargin(height);
        return this;
    }

    /**
     * The parent dismisses the dialog on each button before these forwarders run.
     */
    public void setListener(final Listener listener) {
        setOnBtnClickListener(new onBtnCilckListener() {
            @Override
            public void shareBtnClick() {
                listener.onShare();
            }

            @Override
            public void feedbackBtnClick() {
                listener.onFeedback();
            }
        });
    }

    public void setImageUrl(String path) {
        setScreenShotPath(path);
    }

    public interface Listener {
        void onShare();

        void onFeedback();
    }
}
