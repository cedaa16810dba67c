/*
 * Loads a bus line's detail by route id and shows its first route. The request runs on an io
 * thread, and the first route of the first item is picked out before switching to the main thread.
 * The result then drives the view: loading on at subscribe, followed by loading off with
 * showRoute, or loading off on error. The subscription is bound to the view's lifecycle through
 * RxLifecycleUtils.
 */
package com.torratix.error_correction.presenter;

import androidx.collection.ArrayMap;

import com.torratix.dtcommon.base.BaseObserver;
import com.torratix.dtcommon.bean.BuslineDetailInfo;
import com.torratix.dtcommon.bean.RoutesBean;
import com.torratix.dtcommon.net.retrofit.RetrofitManager;
import com.torratix.dtcommon.net.retrofit.cache.ApiService;
import com.torratix.dtcommon.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class RoutePresenter extends RouteContract.Presenter{

    private RouteContract.View2 view;

    public RoutePresenter(RouteContract.View2 view) {
        this.view = view;
    }

    @Override
    public void loadRoute(String lineId) {
        ArrayMap<String,String> params = new ArrayMap<String,String>();
        params.put("routeId",lineId);
        RetrofitManager.getInstance().create(ApiService.class).getBuslineDetail(params)
                .subscribeOn(Schedulers.io())
                .map(new Function<BuslineDetailInfo,RoutesBean>(){

                    @Override
                    public RoutesBean apply(BuslineDetailInfo buslineDetailInfo) throws Exception {
                        return extractRoute(buslineDetailInfo);
                    }

                    public RoutesBean extractRoute(BuslineDetailInfo buslineDetailInfo) throws Exception {
                        // Each level is checked in turn, so a null or empty item list, a null
                        // first item, or a null or empty route list leads to null here instead of
                        // an exception.
                        if (buslineDetailInfo != null && buslineDetailInfo.getItems() != null
                                && !buslineDetailInfo.getItems().isEmpty()
                                && buslineDetailInfo.getItems().get(0) != null
                                && buslineDetailInfo.getItems().get(0).getRoutes() != null && !buslineDetailInfo.getItems().get(0).getRoutes().isEmpty()
                                && buslineDetailInfo.getItems().get(0).getRoutes().get(0) != null) {
                            return buslineDetailInfo.getItems().get(0).getRoutes().get(0);
                        }
                        // RxJava 2 does not let map emit null, so this case ends the stream with a
                        // NullPointerException in onError, and showRoute is not called.
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object data) {
                        handleRoute((RoutesBean)data);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        if (getView()!=null){
                            view.showLoading(true);
                        }
                    }

                    public void handleRoute(RoutesBean bean) {
                        if (getView()!=null){
                            view.showLoading(false);
                            view.showRoute(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base error handling runs before the spinner is hidden.
                        super.onError(e);
                        if (getView()!=null){
                            view.showLoading(false);
                        }
                    }
                });
    }
}
