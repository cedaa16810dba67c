package com.torratix.app.presenter;

import android.app.Activity;

import com.torratix.adver.core.AdManager;
import com.torratix.dtcommon.base.BaseConsumer;
import com.torratix.dtcommon.bean.AdvertSkip;
import com.torratix.dtcommon.bean.StartPageInfo;
import com.torratix.dtcommon.manager.AppConfig;
import com.torratix.dtcommon.net.retrofit.RetrofitManager;
import com.torratix.dtcommon.net.retrofit.cache.ApiService;
import com.torratix.dtcommon.utils.LogUtils;
import com.torratix.dtcommon.utils.RxLifecycleUtils;

import io.reactivex.ab;
import io.reactivex.z;

/**
 * 简介:启动页面启动广告
 */
public class StartPagePresenter extends StartPageContract.Presenter {
    private StartPageContract.View2 view;

    public StartPagePresenter(StartPageContract.View2 view) {
        this.view = view;
    }

    @Override
    public void showAdvert(StartPageInfo.ItemBean item, Activity activity) {
        final int imageType = item.getImageType();
        loadAdvertData(item, activity)
                .subscribeOn(io.reactivex.h.b_2.b())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .observeOn(io.reactivex.a.b.a_2.a())
                .subscribe(new BaseConsumer<AdManager.AdverData>() {
                    @Override
                    public void onNext(AdManager.AdverData adverData) {
                        view.onAdvertLoaded(adverData, imageType);
                    }
                });
    }

    @Override
    public void checkAdvertSkip() {
        RetrofitManager.getInstance().create(ApiService.class).getAdvertSkip()
                .subscribeOn(io.reactivex.h.b_2.b())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .observeOn(io.reactivex.a.b.a_2.a())
                .subscribe(new BaseConsumer<AdvertSkip>() {
                    @Override
                    public void onNext(AdvertSkip advertSkip) {
                        if (advertSkip != null && getView() != null) {
                            LogUtils.e("AdvertPresenter", "advertSkip:" + advertSkip.getItem());
                            view.onAdvertSkipChanged(advertSkip.getItem());
                        }
                    }
                });
    }

    private z<AdManager.AdverData> loadAdvertData(StartPageInfo.ItemBean item, Activity activity) {
        return z.create(emitter -> requestAdvert(emitter))
                .subscribeOn(io.reactivex.a.b.a_2.a());
    }

    private void requestAdvert(final ab emitter) throws Exception {
        AdManager.getInstance().loadAd(AppConfig.getInstance().getAdvertPositionId(), new AdManager.OnAdLoadListener() {
            @Override
            public void onAdLoaded(AdManager.AdverData adverData) {
                if (!emitter.isDisposed()) {
                    if (adverData == null) {
                        emitter.a(new AdManager.AdverData());
                    } else {
                        emitter.a(adverData);
                    }
                    emitter.a();
                }
            }
        });
    }
}
