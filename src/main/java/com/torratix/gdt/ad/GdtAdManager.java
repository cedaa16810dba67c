/*
 * Singleton ad source that hands out RxJava streams of GDTAdItemInfo. loadAd holds the activity
 * only through a weak reference and reads it when the stream is subscribed. It then goes either to
 * the SDK path or to a blank item. The other paths fail with a GDTException carrying a numeric
 * code. Per-type display text comes from AppConfig, and exposure and click reports are passed on
 * to the SDK's ContentData.
 */
package com.torratix.gdt.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.torratix.common_advert.manager.IAdManager;
import com.torratix.dtcommon.manager.AppConfig;
import com.torratix.gdt.data.GDTAdInfo;
import com.torratix.gdt.data.GDTAdItemInfo;
import com.torratix.gdt.service.GDTException;
import com.qq.e.ads.contentad.ContentData;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.lang.ref.WeakReference;

public class GdtAdManager implements IAdManager {

    /**
     * The holder class delays creating the instance until getInstance first runs. JVM class
     * initialization makes that happen once, even across threads.
     */
    private static class InstanceHolder {
        private static final GdtAdManager INSTANCE = new GdtAdManager();
    }

    public static GdtAdManager getInstance() {
        return GdtAdManager.InstanceHolder.INSTANCE;
    }

    private GdtAdManager() {

    }

    /**
     * An empty or null adId gives a blank item at once. Otherwise the activity is looked up only
     * when the stream is subscribed, so the chain never keeps a strong reference to it.
     */
    public Observable<GDTAdItemInfo> loadAd(String adId, Activity activity) {
        final WeakReference<Activity> activityRef = new WeakReference<>(activity);
        if (TextUtils.isEmpty(adId)) {
            return emptyObservable();
        } else {
            return Observable.just(new Object()).flatMap(new Function<Object, ObservableSource<GDTAdItemInfo>>() {

                @Override
                public ObservableSource<GDTAdItemInfo> apply(Object o) throws Exception {
                    // This is null if the activity was collected between loadAd and subscription;
                    // loadAdFromSdk then falls back to a blank item.
                    Activity activity = activityRef.get();
                    return loadAdOrDefault(adId, activity);
                }
            });
        }
    }

    private static void emitEmptyItem(ObservableEmitter<GDTAdItemInfo> emitter) throws Exception {
        GDTAdItemInfo itemInfo = new GDTAdItemInfo();
        emitter.onNext(itemInfo);
    }

    /**
     * Emits one blank GDTAdItemInfo and calls neither onComplete nor onError.
     */
    private Observable<GDTAdItemInfo> emptyObservable() {
        return Observable.create(emitter -> emitEmptyItem(emitter));
    }

    /**
     * Fails with GDTException code 1.
     */
    private Observable<GDTAdItemInfo> defaultAd() {
        return errorAd("", 1);
    }

    private Observable<GDTAdItemInfo> loadAdOrDefault(String adId, Activity activity) {
        if (!TextUtils.isEmpty(adId)) {
            return loadAdFromSdk(adId, activity);
        } else {
            return defaultAd();
        }
    }

    /**
     * Builds one item from the nested item of adInfo, copying image and url only when that item is
     * non-null, then completes. A null adInfo throws inside subscribe and reaches the subscriber
     * as onError.
     */
    private Observable<GDTAdItemInfo> toItemObservable(GDTAdInfo adInfo) {
        return Observable.create(new ObservableOnSubscribe<GDTAdItemInfo>() {
            @Override
            public void subscribe(ObservableEmitter<GDTAdItemInfo> emitter) throws Exception {
                GDTAdItemInfo itemInfo = new GDTAdItemInfo();
                if (adInfo.getItem() != null) {
                    itemInfo.setImage(adInfo.getItem().getImage());
                    itemInfo.setUrl(adInfo.getItem().getUrl());
                }
                emitter.onNext(itemInfo);
                emitter.onComplete();
            }
        });
    }

    private static void emitNothing(ObservableEmitter<GDTAdItemInfo> emitter) throws Exception {

    }

    /**
     * orderNo is not read; the stream always fails with code 3 and adType as the message.
     */
    public Observable<GDTAdItemInfo> loadAdByType(String adType, String orderNo) {
        return errorAd(adType, 3);
    }

    /**
     * The error is raised on an io-scheduler thread, so subscribers receive it asynchronously.
     */
    private Observable<GDTAdItemInfo> errorAd(String message, final int code) {
        return Observable.create(new ObservableOnSubscribe<GDTAdItemInfo>() {
            @Override
            public void subscribe(ObservableEmitter<GDTAdItemInfo> emitter) throws Exception {
                emitter.onError(new GDTException(code, message));
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * A null activity falls back to a blank item; otherwise subscription moves to the Android main
     * thread.
     */
    private Observable<GDTAdItemInfo> loadAdFromSdk(String adId, Activity activity) {
        if (activity == null) {
            return emptyObservable();
        }
        return Observable.<GDTAdItemInfo>create(emitter -> emitNothing(emitter)).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public void release() {

    }

    /**
     * Maps type codes "1", "2", "4" and "5" to their AppConfig texts and any other code to an
     * empty string. A null adType throws NullPointerException at the switch.
     */
    public String getTypeText(String adType) {
        String text = "";
        switch (adType) {
            case "1":
                text = AppConfig.getInstance().getTypeOneAdText();
                break;
            case "4":
                text = AppConfig.getInstance().getTypeFourAdText();
                break;
            case "5":
                text = AppConfig.getInstance().getTypeFiveAdText();
                break;
            case "2":
                text = AppConfig.getInstance().getTypeTwoAdText();
                break;
            default:
                break;
        }
        return text;
    }

    /**
     * The report is skipped when contentData is null.
     */
    public void reportExposure(View view, ContentData contentData) {
        if (contentData != null) {
            contentData.onExpouse(view);
        }
    }

    /**
     * Same null guard as reportExposure, forwarding a click instead.
     */
    public void reportClick(View view, ContentData contentData) {
        if (contentData != null) {
            contentData.onClick(view);
        }
    }
}
