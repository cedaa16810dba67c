/*
 * Drives the position picker view. It loads saved search history into a shared row list, runs
 * keyword POI searches in the current city, resolves the user's own location, and saves picked
 * items back into history. historyRows is the same list handed to the search view by
 * bindSearchView, so refilling it and calling showSearchHistory updates what is shown. Each
 * history change reloads the list afterwards.
 */
package com.torratix.selectposition.presenter;

import android.app.Activity;
import android.view.View;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.Gson;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.bean.CommonPositionInfo;
import com.torratix.dtcommon.bean.HistoryInfo;
import com.torratix.dtcommon.bean.LocationInfo;
import com.torratix.dtcommon.bean.RouteBean;
import com.torratix.dtcommon.bean.SearchStopInfo;
import com.torratix.dtcommon.manager.CityManager;
import com.torratix.dtcommon.net.retrofit.cache.LocalDataCache;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.RxLifecycleUtils;
import com.torratix.dtcommon_search.bean.SearchMultiBean;
import com.torratix.dtcommon_search.ui.view.DtSearchView;
import com.torratix.selectposition.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Picks a position: keyword POI search in the current city, the local search history (rows 9,
 * clear-all row 10) and the user's own location. Picked POIs, lines and stations are recorded in
 * the history with their details as JSON in info.
 */
public class SearchPositionPresenter extends BasePresenter {
    /**
     * Row kind for a POI search result; history and the clear-all row use 9 and 10.
     */
    static final int TYPE_POI = 4;
    static final int TYPE_HISTORY = 9;
    static final int TYPE_CLEAR = 10;

    private SelectPositionContract.SelectPositionView view;
    private Activity activity;
    /**
     * Shared with DtSearchView through bindSearchView. It is only cleared and refilled in place,
     * so the view keeps seeing the current rows.
     */
    private ArrayList<SearchMultiBean> historyRows = new ArrayList<>();
    /**
     * Pending POI search, kept so a new keyword or cancelSearch can drop it.
     */
    private Disposable searchDisposable;

    public SearchPositionPresenter(SelectPositionContract.SelectPositionView view) {
        this.view = view;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void getSearchHistory() {
        // Loads on the io scheduler and handles the result on the main thread. Errors are ignored,
        // so a failed load leaves the previous rows showing.
        LocalDataCache.getInstance().getHistory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(view))
                .subscribe(o -> {
                    // The view may have been detached by the time the load finishes; the result is
                    // then dropped.
                    if (getView() == null) return;
                    HistoryInfo info = (HistoryInfo) o;
                    historyRows.clear();
                    // An empty history gets no clear-all row, so the list stays empty rather than
                    // showing a lone clear button. Example: three saved items give rows of type 9,
                    // 9, 9 and then 10.
                    if (info.getItems() != null && !info.getItems().isEmpty()) {
                        for (HistoryInfo.ItemsBean item : info.getItems()) {
                            SearchMultiBean row = new SearchMultiBean(TYPE_HISTORY);
                            row.setHistoryItem(item);
                            historyRows.add(row);
                        }
                        historyRows.add(new SearchMultiBean(TYPE_CLEAR));
                    }
                    view.showSearchHistory();
                }, e -> {
                });
    }

    public void bindSearchView(DtSearchView dtSearchView) {
        dtSearchView.setData(historyRows);
    }

    /**
     * POIs matching keyword in the current city; a newer search replaces a pending one.
     */
    public void search(String keyword) {
        // Disposing the previous search first keeps its late result from overwriting the newer
        // keyword's results.
        cancelSearch();
        searchDisposable = Observable.<ArrayList<PoiItem>>create(emitter -> {
            // Searches within the city code from CityManager, asking for the first page of 20
            // results.
            PoiSearch.Query query = new PoiSearch.Query(keyword, "", CityManager.getInstance().getCityCode());
            query.setPageSize(20);
            query.setPageNum(1);
            PoiSearch poiSearch = new PoiSearch(AppUtils.getContext(), query);
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult poiResult, int code) {
                    // A search cancelled while in flight ignores its callback.
                    if (emitter.isDisposed()) return;
                    // Code 1000 is treated as success. Any other code, or a missing result, yields
                    // an empty list instead of an error, so the view simply shows no results.
                    emitter.onNext(code == 1000 && poiResult != null && poiResult.getPois() != null ? poiResult.getPois() : new ArrayList<>());
                    emitter.onComplete();
                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int code) {
                }
            });
            // Subscribing starts the asynchronous search on the caller's thread, because no
            // subscribeOn is set; results are handed to the main thread.
            poiSearch.searchPOIAsyn();
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(pois -> {
                    if (getView() == null) return;
                    ArrayList<SearchMultiBean> rows = new ArrayList<>();
                    for (PoiItem poi : pois) {
                        SearchMultiBean row = new SearchMultiBean(TYPE_POI);
                        row.setPoiItem(poi);
                        rows.add(row);
                    }
                    view.showSearchResults(rows);
                }, e -> {
                    if (getView() == null) return;
                    // Failures also end as an empty result list, clearing the earlier results from
                    // the view.
                    view.showSearchResults(new ArrayList<>());
                });
    }

    public void cancelSearch() {
        // Disposes only a live search and then drops the reference, so repeated calls do nothing
        // more.
        if (searchDisposable != null && !searchDisposable.isDisposed()) searchDisposable.dispose();
        searchDisposable = null;
    }

    /**
     * The user's position, named "my position".
     */
    public void requestMyLocation() {
        // Loading is switched on before the request and off again on both success and failure,
        // unless the view has gone.
        view.toggleLoading(true);
        LocalDataCache.getInstance().getLocation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(view))
                .subscribe(o -> {
                    if (getView() == null) return;
                    view.toggleLoading(false);
                    LocationInfo location = (LocationInfo) o;
                    // Builds a position item from the cached location with only name, latitude and
                    // longitude set.
                    CommonPositionInfo.ItemsBean item = new CommonPositionInfo.ItemsBean();
                    item.setName(AppUtils.getString(R.string.myposition));
                    item.setLat(location.getLat());
                    item.setLng(location.getLng());
                    view.onPositionSelected(item);
                }, e -> {
                    if (getView() == null) return;
                    view.toggleLoading(false);
                    AppUtils.showToast(AppUtils.getString(R.string.location_failed));
                });
    }

    /**
     * No advert rows are put in this list, so there is nothing to open.
     */
    public void onAdClick(View view) {
    }

    public void clearHistory() {
        // A new blank HistoryInfo replaces the stored history, and the reload then refreshes the
        // rows from it.
        LocalDataCache.getInstance().saveHistory(new HistoryInfo());
        getSearchHistory();
    }

    public void deleteHistory(HistoryInfo.ItemsBean item) {
        // Reloads afterwards so the rows, and the clear-all row, reflect the removal.
        LocalDataCache.getInstance().deleteHistoryItem(item);
        getSearchHistory();
    }

    public void recordLine(RouteBean routeBean) {
        // LinkedHashMap keeps insertion order, so the saved JSON lists type first.
        Map<String, Object> extra = new LinkedHashMap<>();
        // Type 1001 marks a line entry in the saved JSON, 1002 a station and 1003 a POI.
        extra.put("type", 1001);
        extra.put("lineItem", routeBean);
        record(routeBean.getRouteName(), extra);
    }

    public void recordStation(SearchStopInfo.ItemsBean station) {
        Map<String, Object> extra = new LinkedHashMap<>();
        extra.put("type", 1002);
        extra.put("stationItem", station);
        record(station.getName(), extra);
    }

    public void recordPoi(PoiItem poiItem) {
        Map<String, Object> extra = new LinkedHashMap<>();
        extra.put("type", 1003);
        // The coordinates are stored flat as well as inside the serialized poiItem, so they can be
        // read without parsing the whole bean.
        extra.put("latitude", poiItem.getLatLonPoint().getLatitude());
        extra.put("longitude", poiItem.getLatLonPoint().getLongitude());
        extra.put("poiItem", poiItem);
        record(poiItem.getTitle(), extra);
    }

    /**
     * Stores a keyword history entry whose info is the HistoryExtraBean JSON.
     */
    private void record(String content, Map<String, Object> extra) {
        HistoryInfo.ItemsBean item = new HistoryInfo.ItemsBean();
        // Every record uses type 1 with the display text as content; the kind of entry is carried
        // only in the JSON.
        item.setType(1);
        item.setContent(content);
        // Gson serializes the whole map, nested bean included, into info. Example: a line gives
        // {"type":1001,"lineItem":{...}}.
        item.setInfo(new Gson().toJson(extra));
        LocalDataCache.getInstance().saveHistoryItem(item);
    }
}
