package com.torratix.dtcommon.ui.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torratix.dtcommon.R;

/**
 * Explanation banner shown at the top of the screen while a system permission dialog is open
 * (layout layout_popup_window_top: icon, title, text). The caller adds it to the given parent;
 * dismiss() removes it again.
 */
public class PopupWindowTopView extends FrameLayout {
    private final ViewGroup parent;
    private final TextView title;
    private final TextView content;
    private final ImageView icon;

    public PopupWindowTopView(Activity activity, ViewGroup parent) {
        super(activity);
        this.parent = parent;
        LayoutInflater.from(activity).inflate(R.layout.layout_popup_window_top, this, true);
        title = findViewById(R.id.tv_popup_title);
        content = findViewById(R.id.tv_popup_content);
        icon = findViewById(R.id.iv_popup_icon);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setContent(String text) {
        content.setText(text);
    }

    public void setIcon(int resId) {
        icon.setImageResource(resId);
    }

    public boolean isShowing() {
        return getParent() != null && getVisibility() == VISIBLE;
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        } else if (parent != null) {
            parent.removeView(this);
        }
    }
}
