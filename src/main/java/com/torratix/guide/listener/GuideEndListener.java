package com.torratix.guide.listener;

/**
 * Called when the user leaves the first-run guide.
 */
public interface GuideEndListener {
    void onGuidEnd();
}
