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

import io.reactivex.ab;
import io.reactivex.ac;
import io.reactivex.ae;
import io.reactivex.d.h;
import io.reactivex.h.b_2;
import io.reactivex.z;

import java.lang.ref.WeakReference;

public class GdtAdManager implements IAdManager {

    private static class InstanceHolder {
        private static final GdtAdManager INSTANCE = new GdtAdManager();
    }

    public static GdtAdManager getInstance() {
        return GdtAdManager.InstanceHolder.INSTANCE;
    }

    private GdtAdManager() {

    }

    public z<GDTAdItemInfo> loadAd(String adId, Activity activity) {
        final WeakReference<Activity> activityRef = new WeakReference<>(activity);
        if (TextUtils.isEmpty(adId)) {
            return emptyObservable();
        } else {
            return z.just(new Object()).flatMap(new h<Object, ae<GDTAdItemInfo>>() {

                @Override
                public ae<GDTAdItemInfo> apply(Object o) throws Exception {
                    Activity activity = activityRef.get();
                    return loadAdOrDefault(adId, activity);
                }
            });
        }
    }

    private static void emitEmptyItem(ab<GDTAdItemInfo> emitter) throws Exception {
        GDTAdItemInfo itemInfo = new GDTAdItemInfo();
        emitter.a(itemInfo);
    }

    private z<GDTAdItemInfo> emptyObservable() {
        return z.create(emitter -> emitEmptyItem(emitter));
    }

    private z<GDTAdItemInfo> defaultAd() {
        return errorAd("", 1);
    }

    private z<GDTAdItemInfo> loadAdOrDefault(String adId, Activity activity) {
        if (!TextUtils.isEmpty(adId)) {
            return loadAdFromSdk(adId, activity);
        } else {
            return defaultAd();
        }
    }

    private z<GDTAdItemInfo> toItemObservable(GDTAdInfo adInfo) {
        return z.create(new ac<GDTAdItemInfo>() {
            @Override
            public void subscribe(ab<GDTAdItemInfo> emitter) throws Exception {
                GDTAdItemInfo itemInfo = new GDTAdItemInfo();
                if (adInfo.getItem() != null) {
                    itemInfo.setImage(adInfo.getItem().getImage());
                    itemInfo.setUrl(adInfo.getItem().getUrl());
                }
                emitter.a(itemInfo);
                emitter.a();
            }
        });
    }

    private static void emitNothing(ab<GDTAdItemInfo> emitter) throws Exception {

    }

    public z<GDTAdItemInfo> loadAdByType(String adType, String orderNo) {
        return errorAd(adType, 3);
    }

    private z<GDTAdItemInfo> errorAd(String message, final int code) {
        return z.create(new ac<GDTAdItemInfo>() {
            @Override
            public void subscribe(ab<GDTAdItemInfo> emitter) throws Exception {
                emitter.a(new GDTException(code, message));
            }
        }).subscribeOn(b_2.b());
    }

    private z<GDTAdItemInfo> loadAdFromSdk(String adId, Activity activity) {
        if (activity == null) {
            return emptyObservable();
        }
        return z.create(emitter -> emitNothing(emitter)).subscribeOn(io.reactivex.a.b.a_2.a());
    }

    @Override
    public void release() {

    }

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

    public void reportExposure(View view, ContentData contentData) {
        if (contentData != null) {
            contentData.onExpouse(view);
        }
    }

    public void reportClick(View view, ContentData contentData) {
        if (contentData != null) {
            contentData.onClick(view);
        }
    }
}
