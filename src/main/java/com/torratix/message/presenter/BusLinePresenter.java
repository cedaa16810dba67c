/*
 * Runs two network calls for a bus-line screen: markAsRead sends a read mark and discards the
 * reply, and loadBusLine fetches bus-line information and hands its item to the view. Both
 * requests run on the io scheduler, deliver on the Android main thread and are bound to the view's
 * lifecycle through RxLifecycleUtils.
 */
package com.torratix.message.presenter;

import com.torratix.dtcommon.base.BaseObserver;
import com.torratix.dtcommon.bean.BuslineInformationInfo;
import com.torratix.dtcommon.bean.CommonResult;
import com.torratix.dtcommon.net.retrofit.RetrofitManager;
import com.torratix.dtcommon.net.retrofit.cache.ApiService;
import com.torratix.dtcommon.utils.RxLifecycleUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class BusLinePresenter extends BusLineContract.Presenter {

    private BusLineContract.View2 view;

    public BusLinePresenter(BusLineContract.View2 view) {
        this.view = view;
    }

    @Override
    public void markAsRead(long msgId, int isAll) {
        RetrofitManager
                .getInstance()
                .create(ApiService.class)
                .markMessageRead(msgId, isAll)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // The emission is cast to CommonResult, and handleCommonResult passes
                        // nothing on, so the reply has no visible effect.
                        handleCommonResult((CommonResult) o);
                    }

                    public void handleCommonResult(CommonResult commonResult) {

                    }
                });
    }

    /**
     * Not part of the contract, so callers need the concrete type. The subscription ends at the
     * view's DESTROY event, and the cast in onNext expects a BuslineInformationInfo.
     */
    public void loadBusLine(int busLineId) {
        RetrofitManager.getInstance().create(ApiService.class)
                .getBusLineInfo(busLineId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(view, ActivityEvent.DESTROY))
                .subscribe(new BaseObserver() {

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleBusLine((BuslineInformationInfo) o);
                    }


                    public void handleBusLine(BuslineInformationInfo buslineInformationInfo) {
                        // Nothing reaches the view when getView() returns null or the response has
                        // no item.
                        if (getView() != null && buslineInformationInfo.getItem() != null) {
                            view.showBusLine(buslineInformationInfo.getItem());
                        }

                    }

                });


    }
}
