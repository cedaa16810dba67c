package com.torratix.dtcommon.impl;

/**
 * A page that chooses its status-bar text colour (light mode = dark text).
 */
public interface StatusBarColorHandler {
    void statusBarColor(boolean isLightMode);
}
