package com.midanor.socialshare;

/**
 * Told once whether a share went through.
 */
public interface ShareCallback {
    void onShareResult(boolean success);
}
