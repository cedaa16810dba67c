package com.midanor.socialshare.api;

/**
 * The board asks its host to close the sheet; true when a share went out to another app.
 */
public interface CustomShareBoardListener {
    void onBoardDismiss(boolean isShareComplete);
}
