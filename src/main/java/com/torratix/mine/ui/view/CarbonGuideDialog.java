/*
 * A guide dialog that closes when its tip text or the area outside it is tapped; attachTo can move
 * it so it sits directly above a given view on screen.
 */
package com.torratix.mine.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.torratix.mine.R;

/**
 * 碳币签到引导：显示在目标视图（底部“我的”标签）上方，点击任意处关闭。
 */
public class CarbonGuideDialog extends Dialog {

    public CarbonGuideDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_carbon_guide);
        TextView tip = findViewById(R.id.tv_guide);
        tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setCanceledOnTouchOutside(true);
    }

    /** 把弹窗放在 target 的上方 */
    public Dialog attachTo(View target) {
        Window window = getWindow();
        if (window != null && target != null) {
            int[] location = new int[2];
            target.getLocationOnScreen(location);
            WindowManager.LayoutParams params = window.getAttributes();
            // With TOP|START gravity, x and y are offsets from the top-left corner, so the
            // target's screen position can be used as is.
            params.gravity = Gravity.TOP | Gravity.START;
            params.x = location[0];
            View decor = window.getDecorView();
            // The decor is measured before the dialog is shown, with no size limits, so its
            // natural height is known in advance.
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            decor.measure(unspecified, unspecified);
            // Example: a target whose top is at 1800 with a 300-tall dialog gives y = 1500; a
            // target at 100 gives -200, clamped to 0.
            params.y = Math.max(0, location[1] - decor.getMeasuredHeight());
            window.setAttributes(params);
        }
        // Returns the dialog for chaining; with a null window or target the position is left
        // unchanged.
        return this;
    }
}
