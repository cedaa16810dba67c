package com.torratix.dtcommon.impl;

import android.util.Log;

import com.midanor.socialshare.ShareCallback;

/**
 * Share result listener that only logs; the result itself reaches the caller through the
 * share Observable.
 */
public class ShareCallbackImpl implements ShareCallback {
    @Override
    public void onShareResult(boolean success) {
        Log.d("ShareCallbackImpl", "share result: " + success);
    }
}
