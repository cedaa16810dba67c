package com.torratix.sdk.screenshot.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.torratix.app.R;

/**
 * Screenshot card in the older form: rounded corners, a set distance from the bottom, share and
 * feedback actions.
 */
public class ScreenShotDialog extends Dialog {

    private Listener listener;
    private int height;

    private ScreenShotDialog(Activity activity, int theme) {
        super(activity, theme);
        setContentView(R.layout.dialog_screen_shot);
        findViewById(R.id.tv_screen_shot_share).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onShare();
            }
        });
        findViewById(R.id.tv_screen_shot_feedback).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onFeedback();
            }
        });
    }

    public static ScreenShotDialog create(Activity activity, int theme) {
        return new ScreenShotDialog(activity, theme);
    }

    public ScreenShotDialog setRadius(int radius) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFFFFFFF);
        background.setCornerRadius(radius);
        findViewById(R.id.ll_screen_shot).setBackground(background);
        return this;
    }

    public ScreenShotDialog setHeight(int height) {
        this.height = height;
        return this;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM | Gravity.END;
            params.y = height;
            window.setAttributes(params);
        }
        super.show();
    }

    public void setImageUrl(String path) {
        ImageView image = findViewById(R.id.iv_screen_shot);
        image.setImageBitmap(BitmapFactory.decodeFile(path));
    }

    public interface Listener {
        void onShare();

        void onFeedback();
    }
}
