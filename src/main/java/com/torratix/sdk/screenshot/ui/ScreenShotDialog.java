/*
 * Small dialog with the screenshot image and share and feedback buttons. Each button dismisses the
 * dialog and then calls the one registered onBtnCilckListener. Margins set beforehand are applied
 * to the window in show, which anchors the card at the bottom end corner.
 */
package com.torratix.sdk.screenshot.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.torratix.app.R;

/**
 * Small card shown after a screenshot, with the picture and two actions: share and feedback.
 */
public class ScreenShotDialog extends Dialog {

    private onBtnCilckListener listener;
    private int margin;
    private int bottomMargin;

    protected ScreenShotDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_screen_shot);
        // Dismissing first means the card is gone even if the listener opens another screen or
        // throws.
        findViewById(R.id.tv_screen_shot_share).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.shareBtnClick();
            }
        });
        findViewById(R.id.tv_screen_shot_feedback).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.feedbackBtnClick();
            }
        });
    }

    public static ScreenShotDialog newInstance(Context context, int theme) {
        return new ScreenShotDialog(context, theme);
    }

    /**
     * Only stored here; it takes effect on the next show, as the offset from the end edge.
     */
    public ScreenShotDialog setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    /**
     * Only stored here; it takes effect on the next show, as the offset from the bottom edge.
     */
    public ScreenShotDialog setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
        return this;
    }

    public void setOnBtnClickListener(onBtnCilckListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // With this gravity, x and y count inward from the end and bottom edges, so margin 0
            // and bottomMargin 0 place the card flush in that corner.
            params.gravity = Gravity.BOTTOM | Gravity.END;
            params.x = margin;
            params.y = bottomMargin;
            window.setAttributes(params);
        }
        super.show();
    }

    public void setScreenShotPath(String path) {
        ImageView image = findViewById(R.id.iv_screen_shot);
        // decodeFile returns null for a missing or undecodable file, which leaves the image view
        // empty.
        image.setImageBitmap(BitmapFactory.decodeFile(path));
    }

    public interface onBtnCilckListener {
        void shareBtnClick();

        void feedbackBtnClick();
    }
}
