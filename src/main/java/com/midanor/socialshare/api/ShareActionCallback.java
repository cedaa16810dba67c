package com.midanor.socialshare.api;

/**
 * The share screen's host side: a share handed to another app awaits the return; a sheet or
 * scan card closed without sharing ends the screen.
 */
public interface ShareActionCallback {
    void setPendingResult(boolean isShareComplete);

    void onScanDismissed();
}
