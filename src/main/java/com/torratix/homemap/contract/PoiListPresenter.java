/*
 * Fetches the POI categories for the current city and passes them to the view. The loading state
 * is shown for the length of the request.
 */
package com.torratix.homemap.contract;

import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.manager.CityManager;
import com.torratix.dtcommon.net.retrofit.RetrofitManager;
import com.torratix.dtcommon.utils.RxLifecycleUtils;
import com.torratix.homemap.bean.PoiInfo;
import com.torratix.homemap.net.MapApi;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the POI categories of the "more" page from the server.
 */
public class PoiListPresenter extends BasePresenter {

    private PoiListContract.PoiListView view;

    public PoiListPresenter(PoiListContract.PoiListView view) {
        this.view = view;
    }

    public void getPoiList() {
        // Loading starts before the request and is turned off on both outcomes, as long as the
        // view is still attached.
        view.showLoading(true);
        RetrofitManager.getInstance().create(MapApi.class)
                .getPoiCategories(CityManager.getInstance().getCityCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(view))
                .subscribe(o -> {
                    if (getView() == null) return;
                    view.showLoading(false);
                    view.showPoiList((List<PoiInfo>) o);
                }, e -> {
                    // A failed request only stops the loading state; the shown list stays as it
                    // was.
                    if (getView() != null) view.showLoading(false);
                });
    }
}
