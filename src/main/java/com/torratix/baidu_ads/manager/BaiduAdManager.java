package com.torratix.baidu_ads.manager;

import android.app.Activity;
import android.view.View;

import com.baidu.mobad.feeds.NativeResponse;
import com.torratix.baidu_ads.data.BaiDuAdItemInfo;
import com.torratix.common_advert.manager.IAdManager;

import io.reactivex.Observable;

/**
 * Baidu native adverts. The Baidu feed SDK is not part of this build, so a load answers "no ad"
 * (an empty item); exposure and click go to the response when there is one.
 */
public class BaiduAdManager implements IAdManager {

    private static final BaiduAdManager INSTANCE = new BaiduAdManager();

    private BaiduAdManager() {
    }

    public static BaiduAdManager getInstance() {
        return INSTANCE;
    }

    public Observable<BaiDuAdItemInfo> loadAd(String slot, Activity activity) {
        return Observable.just(new BaiDuAdItemInfo());
    }

    public void onAdShown(View view, NativeResponse response) {
        if (response != null) {
            response.recordImpression(view);
        }
    }

    public void onAdClicked(View view, NativeResponse response) {
        if (response != null) {
            response.handleClick(view);
        }
    }

    @Override
    public void release() {
    }
}
