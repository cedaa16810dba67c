package com.torratix.ui.tab;

/**
 * Called when a bottom tab is selected.
 */
public interface OnTabChangedListener {
    void onTabChanged(int position);
}
