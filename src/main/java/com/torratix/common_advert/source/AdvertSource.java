/*
 * Contract for in-content adverts. Each load returns an Observable of AdvertItemInfo, either for a
 * named slot or for one of five fixed slots. The caller passes the info to showAdvert or
 * showAdvertWithContext together with the view to fill, and passes it to releaseAdvert to free it.
 */
package com.torratix.common_advert.source;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.torratix.advert.data.AdvertItemInfo;

import io.reactivex.Observable;

/**
 * Entry for in-content adverts: one load per slot, plus exposure, click and release.
 */
public interface AdvertSource {
    Observable<AdvertItemInfo> loadAdvert(String slot, Activity activity);

    Observable<AdvertItemInfo> loadAdvertSlotOne(Activity activity);

    Observable<AdvertItemInfo> loadAdvertSlotTwo(Activity activity);

    Observable<AdvertItemInfo> loadAdvertSlotThree(Activity activity);

    Observable<AdvertItemInfo> loadAdvertSlotFour(Activity activity);

    Observable<AdvertItemInfo> loadAdvertSlotFive(Activity activity);

    void showAdvert(View view, AdvertItemInfo advertItemInfo);

    void showAdvertWithContext(Context context, View view, AdvertItemInfo advertItemInfo);

    void releaseAdvert(AdvertItemInfo advertItemInfo);
}
