/*
 * Presenter for the location screen: it loads the current location from the local cache, and it
 * turns a map point into a named position bean by reverse geocoding, reporting each outcome to the
 * bound view. Both requests subscribe on the io scheduler, deliver on the Android main thread and
 * are tied to the view's lifecycle through RxLifecycleUtils. Each callback checks getView() before
 * it touches the view.
 */
package com.torratix.selectposition.presenter;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.torratix.dtcommon.base.BaseObserver;
import com.torratix.dtcommon.bean.CommonPositionInfo;
import com.torratix.dtcommon.bean.LocationInfo;
import com.torratix.dtcommon.net.retrofit.cache.LocalDataCache;
import com.torratix.dtcommon.service.GeocodeService;
import com.torratix.dtcommon.utils.RxLifecycleUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class LocationPresenter extends LocationContract.PaymentPresenter {

    /**
     * View passed in at construction; callbacks use this field but only after the base presenter's
     * getView() returns non-null.
     */
    private LocationContract.PaymentView view;

    public LocationPresenter(LocationContract.PaymentView view) {
        this.view = view;
    }

    @Override
    public void requestCurrentLocation() {
        // Reads the cached location off the main thread. A null item shows the location error, and
        // so does an error from the stream. Subscribe and completion do nothing, so no loading
        // indicator is shown for this request.
        LocalDataCache.getInstance().getLocation().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(view))
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleLocation((LocationInfo) o);
                    }

                    public void handleLocation(LocationInfo location) {
                        if (getView() != null) {
                            if (location != null) {
                                view.showLocation(location);
                            } else {
                                view.showLocationError();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            view.showLocationError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void reverseGeocodePoint(LatLonPoint point) {
        // The point is reverse-geocoded on an io thread and mapped to an ItemsBean there, so the
        // string work stays off the main thread. The bean is shown on the main thread, and the
        // loading indicator is turned off on both success and error.
        GeocodeService.getInstance().reverseGeocode(point)
                .subscribeOn(Schedulers.io())
                .map(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return toItemsBean((RegeocodeResult) o);
                    }

                    public CommonPositionInfo.ItemsBean toItemsBean(RegeocodeResult result) throws Exception {
                        // The name is the part of the formatted address after its first "区". When
                        // the address has none, indexOf returns -1 and substring(0) keeps the
                        // whole address. An exception thrown in this method ends the stream in
                        // onError.
                        String address = result.getRegeocodeAddress().getFormatAddress();
                        // 取"区"之后的部分作为名称
                        String simpleName = address.substring(address.indexOf("区") + 1);
                        // Coordinates are taken from the query's point rather than from the
                        // geocoded address, so the bean carries exactly the point that was passed
                        // in.
                        LatLonPoint latLonPoint = result.getRegeocodeQuery().getPoint();
                        CommonPositionInfo.ItemsBean itemsBean = new CommonPositionInfo.ItemsBean();
                        itemsBean.setName(simpleName);
                        itemsBean.setLat(latLonPoint.getLatitude());
                        itemsBean.setLng(latLonPoint.getLongitude());
                        return itemsBean;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(view))
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((CommonPositionInfo.ItemsBean) o);
                    }

                    // Does not call super, unlike onError below; it only turns the loading
                    // indicator on.
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (getView() != null) {
                            view.showLoading(true);
                        }
                    }

                    public void handleResult(CommonPositionInfo.ItemsBean itemsBean) {
                        if (getView() != null) {
                            view.showLoading(false);
                            view.showPosition(itemsBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs first, then loading is cleared
                        // and the error state is shown.
                        super.onError(e);
                        if (getView() != null) {
                            view.showLoading(false);
                            view.showError();
                        }
                    }
                });
    }
}
