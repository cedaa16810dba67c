/*
 * Runs keyword POI searches inside a circle around a point with the map SDK and hands the pages to
 * a PeripheryView. search wraps one asynchronous PoiSearch in an Observable that either emits one
 * list and completes, or errors. searchPoi runs it with the current city and observes on the main
 * thread. It then maps the outcome by page number to onNoPoi, onPoiSearched or onLoadMoreFailed.
 * MapPresenter reuses search for its station lookups.
 */
package com.torratix.homemap.contract;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.manager.CityManager;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.RxLifecycleUtils;

import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Pages through a keyword POI search around a point with the map SDK's PoiSearch.
 */
public class PeripheryPresenter extends BasePresenter {

    private PeripheryContract.PeripheryView view;

    public PeripheryPresenter(PeripheryContract.PeripheryView view) {
        this.view = view;
    }

    /**
     * Page 1 without results reports onNoPoi; a failed later page reports onLoadMoreFailed.
     */
    public void searchPoi(String keyword, int pageSize, LatLonPoint center, int radius, final int page) {
        search(keyword, CityManager.getInstance().getCityCode(), pageSize, center, radius, page)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(view))
                .subscribe(o -> {
                    if (getView() == null) return;
                    ArrayList<PoiItem> pois = (ArrayList<PoiItem>) o;
                    // An empty page 2 or later still reaches onPoiSearched with an empty list;
                    // only page 1 counts as having no results.
                    if (pois.isEmpty() && page == 1) {
                        view.onNoPoi();
                    } else {
                        // true asks the view to keep full titles for these results.
                        view.onPoiSearched(pois, true);
                    }
                }, e -> {
                    if (getView() == null) return;
                    // A failure on page 1 is reported the same way as an empty first page.
                    if (page == 1) view.onNoPoi();
                    else view.onLoadMoreFailed();
                });
    }

    /**
     * One page (1-based) of POIs for keyword inside radius metres of center, nearest first as the
     * SDK sorts them. Emits an empty list when nothing matches and an error when the search fails.
     */
    static Observable<ArrayList<PoiItem>> search(String keyword, String city, int pageSize, LatLonPoint center, int radius, int page) {
        // Observable.create is cold: the query is built and started only when something
        // subscribes, and again for each subscriber.
        return Observable.create(emitter -> {
            // A null city is replaced by an empty string before it reaches the query.
            PoiSearch.Query query = new PoiSearch.Query(keyword, "", city == null ? "" : city);
            query.setPageSize(pageSize);
            query.setPageNum(page);
            PoiSearch poiSearch = new PoiSearch(AppUtils.getContext(), query);
            poiSearch.setBound(new PoiSearch.SearchBound(center, radius));
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult poiResult, int code) {
                    // Results that arrive after disposal, for example once the bound lifecycle has
                    // ended, are dropped.
                    if (emitter.isDisposed()) return;
                    // 1000 is the SDK's success code.
                    if (code != 1000) {
                        // Any other code becomes an error carrying that code, which sends
                        // subscribers down their failure path.
                        emitter.onError(new IllegalStateException("poi search failed: " + code));
                        return;
                    }
                    // A null result or a null list becomes an empty list, so subscribers only ever
                    // receive a list.
                    ArrayList<PoiItem> pois = poiResult == null || poiResult.getPois() == null
                            ? new ArrayList<>() : poiResult.getPois();
                    emitter.onNext(pois);
                    emitter.onComplete();
                }

                // Only the list search is started here, so the single-item callback has nothing to
                // do.
                @Override
                public void onPoiItemSearched(PoiItem poiItem, int code) {
                }
            });
            // Starts the search; the listener above finishes the emitter later.
            poiSearch.searchPOIAsyn();
        });
    }
}
