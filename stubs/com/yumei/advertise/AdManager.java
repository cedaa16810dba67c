// Stand-in for the Yumei ad SDK (ad server): a splash load answers a failed "no ad" result on the
// main looper.
package com.yumei.advertise;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public <T> void loadSplash(Activity activity, ViewGroup container, View skipView, final AdCallback<T> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onResult(new AdResult<T>(false, AdResult.CODE_NO_AD, "没有广告"));
            }
        });
    }
}
