package com.torratix.dtcommon.impl;

/**
 * Callbacks a page offers to the shared activity code: the status-bar text colour to use.
 */
public interface ActivityCallbacks {
    void statusBarColor(boolean black);
}
