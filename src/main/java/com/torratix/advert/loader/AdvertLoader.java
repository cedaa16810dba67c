/*
 * Loads an ad for a slot in two steps: it fetches an ad config from the server, then picks an SDK
 * source from the slot and the config's item type. Each SDK result is converted into an
 * AdvertItemInfo, and the stream is delivered on the main thread. Callers then pass the same item
 * back to showAdvert, showAdvertWithContext and releaseAdvert. Those calls route by the adType
 * field rather than by the config, to the Baidu manager with its NativeResponse or the iFly
 * manager with its AdverData. A single instance from getInstance is shared, so adType is shared by
 * all callers.
 */
package com.torratix.advert.loader;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.torratix.advert.data.AdvertInfo;
import com.torratix.advert.data.AdvertItemInfo;
import com.torratix.advert.service.AdvertService;
import com.torratix.baidu_ads.data.BaiDuAdItemInfo;
import com.torratix.baidu_ads.manager.BaiduAdManager;
import com.torratix.common_advert.source.AdvertSource;
import com.torratix.dtcommon.net.retrofit.RetrofitManager;
import com.torratix.gdt.data.GDTAdInfo;
import com.example.ifly.data.IflyAdItemInfo;
import com.example.ifly.manager.IflyAdManager;
import com.example.ifly.service.IflyException;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.lang.ref.WeakReference;

/**
 * 简介:获取广告的入口
 */
public class AdvertLoader implements AdvertSource {

    /**
     * Compared with both adType and the config item type; 5 selects the Baidu branches.
     */
    protected static final int TYPE_BAIDU = 5;//百度广告
    protected static final int TYPE_IFLY = 6;//讯飞广告
    /**
     * Picks the SDK used for show, click and release. It starts as TYPE_IFLY and changes only
     * through setAdType, never from a loaded config.
     */
    private int adType = TYPE_IFLY;//讯飞广告

    /**
     * Private, so every caller shares the getInstance object and its single adType.
     */
    private AdvertLoader() {
    }

    public static AdvertLoader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    @Override
    public Observable<AdvertItemInfo> loadAdvert(String slot, Activity activity) {
        // A weak reference keeps the pending request from holding the Activity alive. If the
        // Activity is collected before the config arrives, null is passed on to the chosen loader.
        final WeakReference<Activity> activityRef = new WeakReference<>(activity);
        if (!TextUtils.isEmpty(slot)) {
            // The config is always requested with type "6", whatever the slot; the slot only
            // affects routing in chooseAdvert.
            return RetrofitManager.getInstance().create(AdvertService.class)
                    .getAdInfo("6")//获取广告配置信息
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())//请求配置信息切换到子线程
                    .flatMap(new Function<AdvertInfo, ObservableSource<AdvertItemInfo>>() {
                        @Override
                        public ObservableSource<AdvertItemInfo> apply(AdvertInfo advertInfo) throws Exception {
                            return chooseAdvert(advertInfo, slot, activityRef.get());
                        }
                    })//根据配置信息请求广告
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());//得到广告切换到主线程
        } else {
            // A null or empty slot skips the network and yields a blank AdvertItemInfo.
            return emptyAdvert();
        }
    }

    /**
     * 选择不同的渠道的广告
     *
     * @param advertInfo 广告配置信息
     * @param activity   context
     * @return 广告信息
     */
    private Observable<AdvertItemInfo> chooseAdvert(AdvertInfo advertInfo, String slot, Activity activity) {
        // Routing is checked in order. An empty slot gives error code 1, and a missing config item
        // gives "无数据" with code 0. Slot "3" always loads iFly. Otherwise config type 5 gives code
        // 0, type 6 gives the GDT marker item, and any other type loads iFly. Example: slot "2"
        // with type 6 emits an item whose gdtBoolean is true.
        if (!TextUtils.isEmpty(slot)) {
            if (advertInfo.getItem() != null) {
                // Checked before the type switch, so slot "3" ignores the configured type.
                if ("3".equals(slot)) {
                    return loadIflyAd(slot, activity);
                }
                switch (advertInfo.getItem().getType()) {
                    case TYPE_BAIDU://百度
                        return errorSource("无数据", 0);
                    case 6://广点通
                        return loadGdtAd(slot, activity);
                    default://其它
                        return loadIflyAd(slot, activity);
                }
            } else {
                return errorSource("无数据", 0);
            }
        } else {
            return programErrorSource();
        }
    }

    /**
     * 程序异常广告
     *
     * @return 广告
     */
    private Observable<AdvertItemInfo> programErrorSource() {
        // Code 1 marks an internal error, unlike code 0 for a missing ad.
        return errorSource("程序异常", 1);
    }

    /**
     * 生成广告请求失败的错误
     *
     * @param message 错误信息
     * @param code    自定义的错误码
     */
    private Observable<AdvertItemInfo> errorSource(final String message, final int code) {
        // The error is raised on each subscription on the io scheduler, as an IflyException
        // carrying the given code and message.
        return Observable.create(new ObservableOnSubscribe<AdvertItemInfo>() {
            @Override
            public void subscribe(ObservableEmitter<AdvertItemInfo> emitter) throws Exception {
                emitter.onError(new IflyException(code, message));
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * 讯飞广告
     *
     * @return 讯飞广告信息
     */
    private Observable<AdvertItemInfo> loadIflyAd(String slot, Activity activity) {
        // Copies the display fields into a new item. The adverData it carries is what the show,
        // click and release calls need when adType is not TYPE_BAIDU.
        return IflyAdManager.getInstance().loadAd(slot, activity).map(new Function<IflyAdItemInfo, AdvertItemInfo>() {
            @Override
            public AdvertItemInfo apply(IflyAdItemInfo iflyAdItemInfo) throws Exception {
                AdvertItemInfo advertItemInfo = new AdvertItemInfo();
                advertItemInfo.setAdverData(iflyAdItemInfo.getAdverData());
                advertItemInfo.setImage(iflyAdItemInfo.getImage());
                advertItemInfo.setText(iflyAdItemInfo.getText());
                advertItemInfo.setAdSourceMark(iflyAdItemInfo.getAdSourceMark());
                return advertItemInfo;
            }
        });
    }

    /**
     * 百度广告
     *
     * @return 百度广告信息
     */
    private Observable<AdvertItemInfo> loadBaiduAd(String slot, Activity activity) {
        return BaiduAdManager.getInstance().loadAd(slot, activity).map(new Function<BaiDuAdItemInfo, AdvertItemInfo>() {
            @Override
            public AdvertItemInfo apply(BaiDuAdItemInfo baiDuAdItemInfo) throws Exception {
                AdvertItemInfo advertItemInfo = new AdvertItemInfo();
                advertItemInfo.setNativeResponse(baiDuAdItemInfo.getNativeResponse());
                advertItemInfo.setImage(baiDuAdItemInfo.getImage());
                advertItemInfo.setText(baiDuAdItemInfo.getText());
                advertItemInfo.setAdSourceMark(baiDuAdItemInfo.getAdSourceMark());
                return advertItemInfo;
            }
        });
    }

    /**
     * 广点通广告
     *
     * @return 广点通广告信息
     */
    private Observable<AdvertItemInfo> loadGdtAd(String slot,Activity activity) {
        // No SDK call is made here. The item carries only gdtBoolean true, and this one instance
        // is emitted to every subscriber of the returned Observable.
        AdvertItemInfo advertItemInfo = new AdvertItemInfo();
        advertItemInfo.setGdtBoolean(true);
        return Observable.create(emitter -> emitAdvertItem(advertItemInfo, emitter));
    }

    /**
     * 发射广告
     *
     * @param advertItemInfo 广告的item
     * @param emitter        广告发射器
     */
    private static void emitAdvertItem(AdvertItemInfo advertItemInfo, ObservableEmitter emitter) throws Exception {
        // onComplete follows onNext, so the stream ends after one item.
        emitter.onNext(advertItemInfo);
        emitter.onComplete();
    }

    /**
     * 发射空广告
     *
     * @param emitter 广告发射器
     */
    private static void emitEmptyItem(ObservableEmitter emitter) throws Exception {
        // A new blank item is created on each subscription.
        emitter.onNext(new AdvertItemInfo());
    }

    /**
     * 显示空广告
     */
    private Observable<AdvertItemInfo> emptyAdvert() {
        return Observable.create(emitter -> emitEmptyItem(emitter));
    }

    @Override
    public Observable<AdvertItemInfo> loadAdvertSlotOne(Activity activity) {
        // Each wrapper fixes a slot id from "1" to "5"; only "3" changes routing in chooseAdvert.
        return loadAdvert("1", activity);
    }

    @Override
    public Observable<AdvertItemInfo> loadAdvertSlotTwo(Activity activity) {
        return loadAdvert("2", activity);
    }

    @Override
    public Observable<AdvertItemInfo> loadAdvertSlotThree(Activity activity) {
        return loadAdvert("3", activity);
    }

    @Override
    public Observable<AdvertItemInfo> loadAdvertSlotFour(Activity activity) {
        return loadAdvert("4", activity);
    }

    @Override
    public Observable<AdvertItemInfo> loadAdvertSlotFive(Activity activity) {
        return loadAdvert("5", activity);
    }
    //--------------广点通广告----------
    /**
     * 将广点通素材bean类转成我们自己的广告bean类
     *
     * @param gdtInfo 广点通素材bean类
     * @return 广告bean类
     */
    private Observable<AdvertItemInfo> gdtAdvert(final GDTAdInfo gdtInfo) {
        return Observable.create(new ObservableOnSubscribe<AdvertItemInfo>() {
            @Override
            public void subscribe(ObservableEmitter<AdvertItemInfo> emitter) throws Exception {
                AdvertItemInfo advertItemInfo = new AdvertItemInfo();
                if (gdtInfo.getItem() != null) {
                    advertItemInfo.setImage(gdtInfo.getItem().getImage());
                    advertItemInfo.setUrl(gdtInfo.getItem().getUrl());
                }
                emitter.onNext(advertItemInfo);
                emitter.onComplete();
            }
        });
    }

    //------------------广告展示与点击的处理-----------------
    @Override
    public void showAdvert(View view, AdvertItemInfo advertItemInfo) {
        // Routes by adType, not by which source built the item. An item without the payload the
        // current adType needs is skipped silently, so a GDT marker or blank item reports nothing.
        switch (adType) {
            case TYPE_BAIDU:
                if (advertItemInfo != null && advertItemInfo.getNativeResponse() != null) {
                    BaiduAdManager.getInstance().onAdShown(view, advertItemInfo.getNativeResponse());
                }
                break;
            default:
                if (advertItemInfo != null && advertItemInfo.getAdverData() != null) {
                    IflyAdManager.getInstance().onAdShown(view, advertItemInfo.getAdverData());
                }
                break;
        }
    }

    @Override
    public void showAdvertWithContext(Context context, View view, AdvertItemInfo advertItemInfo) {
        // Reports a click: Baidu uses the view and NativeResponse, other types use the context and
        // AdverData, and missing payloads are skipped.
        switch (adType) {
            case TYPE_BAIDU:
                if (advertItemInfo != null && advertItemInfo.getNativeResponse() != null) {
                    BaiduAdManager.getInstance().onAdClicked(view, advertItemInfo.getNativeResponse());
                }
                break;
            default:
                if (advertItemInfo != null && advertItemInfo.getAdverData() != null) {
                    IflyAdManager.getInstance().onAdClicked(context, advertItemInfo.getAdverData());
                }
                break;
        }
    }

    @Override
    public void releaseAdvert(AdvertItemInfo advertItemInfo) {
        // The Baidu branch releases the manager without reading the item, so it runs even for
        // null; other types release only an existing AdverData.
        switch (adType) {
            case TYPE_BAIDU:
                BaiduAdManager.getInstance().release();
                break;
            default:
                if (advertItemInfo != null && advertItemInfo.getAdverData() != null) {
                    IflyAdManager.getInstance().release(advertItemInfo.getAdverData());
                }
                break;
        }

    }

    /**
     * The instance is created once, on the first getInstance call, through JVM class
     * initialization.
     */
    private static class SingletonHolder {
        private static final AdvertLoader INSTANCE = new AdvertLoader();
    }
}
