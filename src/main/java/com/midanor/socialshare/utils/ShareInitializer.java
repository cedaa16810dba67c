package com.midanor.socialshare.utils;

import android.app.Activity;

import com.midanor.socialshare.ShareManager;

/**
 * Makes sure the Umeng share API is ready before the board lists the installed channels.
 */
public class ShareInitializer {

    public static void init(Activity activity) {
        new ShareManager(activity).initShareApi(activity.getApplicationContext());
    }
}
