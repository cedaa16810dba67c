// Stand-in for the iFly ad module (ad server): every load answers "no ad" (IflyException code 0,
// "无数据") on the main looper; show/click/release do nothing.
package com.example.ifly.manager;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.example.ifly.data.IflyAdItemInfo;
import com.example.ifly.service.IflyException;
import com.torratix.adver.core.AdManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class IflyAdManager {
    private static final IflyAdManager INSTANCE = new IflyAdManager();

    public static IflyAdManager getInstance() {
        return INSTANCE;
    }

    public Observable<IflyAdItemInfo> loadAd(String slot, Activity activity) {
        return Observable.<IflyAdItemInfo>error(new IflyException(0, "无数据"))
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    public void onAdShown(View view, AdManager.AdverData data) {
    }

    public void onAdClicked(Context context, AdManager.AdverData data) {
    }

    public void release(AdManager.AdverData data) {
    }
}
