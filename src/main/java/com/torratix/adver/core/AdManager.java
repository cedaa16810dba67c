/*
 * A singleton client for the app's own ad server. loadAd requests an advert through AdService on
 * the io scheduler, handles the answer on the main thread and caches each advert that has a cid in
 * served. Exposure and click reports go out only for cids still in that cache, so releaseAd also
 * stops any further reporting for that advert. The listener gets null for an empty position id, an
 * answer with an empty cid, or any request error.
 */
package com.torratix.adver.core;

import android.app.Activity;
import android.text.TextUtils;

import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.net.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's own ad client. It asks the ad server for an advert of a position, keeps it by its
 * cid until released, reports exposure and click, and opens the advert's landing page.
 * A failed or empty answer reaches the listener as null ("no ad").
 */
public class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    /**
     * Keyed by cid and filled in loadAd's main-thread subscriber; a second load that returns the
     * same cid replaces the entry.
     */
    private final Map<String, AdverData> served = new HashMap<>();

    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void loadAd(String posId, final OnAdLoadListener listener) {
        // Answers synchronously with no request made; listener must be non-null, because it is
        // called directly here and in both subscribers.
        if (TextUtils.isEmpty(posId)) {
            listener.onAdLoaded(null);
            return;
        }
        RetrofitManager.getInstance().create(AdService.class).loadAd(posId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // An advert without a cid could never be reported or clicked, so it is handed
                    // on as no ad.
                    if (TextUtils.isEmpty(data.getCid())) {
                        listener.onAdLoaded(null);
                    } else {
                        served.put(data.getCid(), data);
                        listener.onAdLoaded(data);
                    }
                }, throwable -> listener.onAdLoaded(null));
    }

    public void reportExposure(String cid) {
        report(cid, "exposure");
    }

    /**
     * An unknown or released cid does nothing. Otherwise the click is reported, and only the first
     * impression's clickUrl is opened, when it is non-empty.
     */
    public void clickAd(Activity activity, String cid) {
        AdverData data = served.get(cid);
        if (data == null) {
            return;
        }
        report(cid, "click");
        if (data.getImp() != null && !data.getImp().isEmpty() && !TextUtils.isEmpty(data.getImp().get(0).getClickUrl())) {
            CategoryManager.open(data.getImp().get(0).getClickUrl(), true);
        }
    }

    /**
     * A null cid is ignored, and an unknown cid leaves the map unchanged.
     */
    public void releaseAd(String cid) {
        if (cid != null) {
            served.remove(cid);
        }
    }

    /**
     * Reports for uncached cids are dropped here. The reply runs on the io thread and its body is
     * closed to free the response; errors are only printed.
     */
    private void report(String cid, String event) {
        if (!served.containsKey(cid)) {
            return;
        }
        RetrofitManager.getInstance().create(AdService.class).report(cid, event)
                .subscribeOn(Schedulers.io())
                .subscribe(body -> body.close(), Throwable::printStackTrace);
    }

    public interface OnAdLoadListener {
        void onAdLoaded(AdverData adverData);
    }

    /**
     * One served advert: its cid and its impressions (picture and landing url).
     */
    public static class AdverData {
        private String cid;
        private List<Imp> imp;

        public String getCid() {
            return cid;
        }

        public List<Imp> getImp() {
            return imp;
        }

        public static class Imp {
            private String imageUrl;
            private String clickUrl;

            public String getImageUrl() {
                return imageUrl;
            }

            public String getClickUrl() {
                return clickUrl;
            }
        }
    }
}
