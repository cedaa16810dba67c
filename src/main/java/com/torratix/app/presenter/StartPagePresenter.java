/*
 * Loads the launch-screen ad through AdManager and reports whether the ad may be skipped.
 * showAdvert wraps AdManager's callback in an Observable and passes each result, with the item's
 * image type, to the view. checkAdvertSkip fetches a skip flag from the server on the io scheduler
 * and hands it to the view on the main thread. Both streams are bound to the view's lifecycle.
 */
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

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;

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
        // Read up front so the later callback needs only this int, not the item.
        final int imageType = item.getImageType();
        loadAdvertData(item, activity)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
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
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<AdvertSkip>() {
                    @Override
                    public void onNext(AdvertSkip advertSkip) {
                        // Skipped when the response is null or the view is gone.
                        if (advertSkip != null && getView() != null) {
                            LogUtils.e("AdvertPresenter", "advertSkip:" + advertSkip.getItem());
                            view.onAdvertSkipChanged(advertSkip.getItem());
                        }
                    }
                });
    }

    private Observable<AdManager.AdverData> loadAdvertData(StartPageInfo.ItemBean item, Activity activity) {
        // The inner subscribeOn is closest to the source, so it overrides showAdvert's io one.
        // AdManager.loadAd is therefore called on the main thread.
        return Observable.<AdManager.AdverData>create(emitter -> requestAdvert(emitter))
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Each callback emits one item and then completes. A null result becomes an empty AdverData,
     * so the view always gets a value. Nothing is emitted once the subscriber is disposed, for
     * example after the lifecycle binding ends.
     */
    private void requestAdvert(final ObservableEmitter emitter) throws Exception {
        AdManager.getInstance().loadAd(AppConfig.getInstance().getAdvertPositionId(), new AdManager.OnAdLoadListener() {
            @Override
            public void onAdLoaded(AdManager.AdverData adverData) {
                if (!emitter.isDisposed()) {
                    if (adverData == null) {
                        emitter.onNext(new AdManager.AdverData());
                    } else {
                        emitter.onNext(adverData);
                    }
                    emitter.onComplete();
                }
            }
        });
    }
}
