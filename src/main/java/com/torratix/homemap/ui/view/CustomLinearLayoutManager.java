/*
 * A LinearLayoutManager whose scrolling in both directions can be switched off with one flag;
 * while the flag is on, it defers to the parent's orientation check.
 */
package com.torratix.homemap.ui.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CustomLinearLayoutManager extends LinearLayoutManager {
    private boolean isScrollEnabled = true;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    public boolean isScrollEnabled() {
        return isScrollEnabled;
    }

    /**
     * 禁止水平滑动
     */
    @Override
    public boolean canScrollHorizontally() {
        // Both conditions must hold; e.g. a vertical list reports false here even with the flag
        // on, and any list reports false with it off.
        return isScrollEnabled && super.canScrollHorizontally();
    }

    /**
     * 禁止垂直滑动
     */
    @Override
    public boolean canScrollVertically() {
        return isScrollEnabled && super.canScrollVertically();
    }
}
