package com.torratix.hybridengine.event;

/**
 * The page shows or hides the native header.
 */
public class H5HideEvent {
    private final boolean showNavigation;

    public H5HideEvent(boolean showNavigation) {
        this.showNavigation = showNavigation;
    }

    public boolean getShowNavigation() {
        return showNavigation;
    }
}
