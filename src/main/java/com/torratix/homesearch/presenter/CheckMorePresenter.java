/*
 * Hands the routed search results to the view and records what the user picks as search history.
 * Every record path ends in saveSearch. When isTourist() is true, saveSearch keeps only type and
 * content in the local cache. Otherwise it posts the whole map to addHistory on the io scheduler
 * and observes the result on the main thread, where the response is not used.
 */
package com.torratix.homesearch.presenter;

import androidx.collection.ArrayMap;

import com.amap.api.services.core.PoiItem;
import com.torratix.dtcommon.base.BaseObserver;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.bean.AddHistoryInfo;
import com.torratix.dtcommon.bean.HistoryInfo;
import com.torratix.dtcommon.bean.RouteBean;
import com.torratix.dtcommon.bean.SearchStopInfo;
import com.torratix.dtcommon.net.retrofit.RetrofitManager;
import com.torratix.dtcommon.net.retrofit.cache.ApiService;
import com.torratix.dtcommon.net.retrofit.cache.LocalDataCache;
import com.torratix.dtcommon_search.bean.CheckMoreRouterInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * "查看更多"：把一类搜索结果交给界面，并记录用户点过的线路、站点和地点。
 * History types: 1 station, 2 line, 3 route plan, 4 place.
 */
public class CheckMorePresenter extends BasePresenter {

    private CheckMoreContract.ResultView view;

    public CheckMorePresenter(CheckMoreContract.ResultView view) {
        this.view = view;
    }

    public void loadData(CheckMoreRouterInfo routerInfo) {
        // A null routerInfo, or no attached view, delivers nothing to the screen.
        if (routerInfo != null && getView() != null) {
            view.onSearchResult(routerInfo.getItems());
        }
    }

    /**
     * Always kept locally; also sent to the server unless the user is a tourist.
     */
    public void saveHistory(HistoryInfo.ItemsBean item) {
        // The local save happens before the tourist check, so every user keeps a local copy. For
        // non-tourists, saveSearch then also posts the item.
        LocalDataCache.getInstance().saveHistoryItem(item);
        if (isTourist()) {
            return;
        }
        // The coordinates are sent as decimal strings from String.valueOf, so 31.2 becomes "31.2".
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("type", String.valueOf(item.getType()));
        map.put("content", item.getContent());
        map.put("departureLatitude", String.valueOf(item.getDepartureLatitude()));
        map.put("departureLongitude", String.valueOf(item.getDepartureLongitude()));
        map.put("destinationLatitude", String.valueOf(item.getDestinationLatitude()));
        map.put("destinationLongitude", String.valueOf(item.getDestinationLongitude()));
        saveSearch(map);
    }

    /**
     * Sends a search record ({type, content[, info], ...}) to the server; tourists keep it locally.
     */
    public void saveSearch(ArrayMap<String, String> map) {
        // "type" must hold a decimal integer string, otherwise parseInt throws. The local item
        // keeps only type and content, so "info" and the coordinates are dropped.
        if (isTourist()) {
            HistoryInfo.ItemsBean item = new HistoryInfo.ItemsBean();
            item.setType(Integer.parseInt(map.get("type")));
            item.setContent(map.get("content"));
            LocalDataCache.getInstance().saveHistoryItem(item);
            return;
        }
        RetrofitManager.getInstance().create(ApiService.class).addHistory(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AddHistoryInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(AddHistoryInfo info) {
                    }
                });
    }

    public void recordRoute(RouteBean route) {
        // Type 2 carries the route id as its info.
        record(2, route.getRouteName(), route.getRouteId());
    }

    public void recordStation(SearchStopInfo.ItemsBean station, String stopIds) {
        // The caller supplies stopIds already joined, and they are stored unchanged as info.
        record(1, station.getName(), stopIds);
    }

    /**
     * Type 4 stores the given name as content and lat/lng as the destination. There is no info
     * key.
     */
    public void recordPoi(PoiItem poi, double lat, double lng, String name) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("type", "4");
        map.put("content", name);
        map.put("destinationLatitude", String.valueOf(lat));
        map.put("destinationLongitude", String.valueOf(lng));
        saveSearch(map);
    }

    /**
     * This is the shared builder for the record types that carry an info string.
     */
    private void record(int type, String content, String info) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("type", String.valueOf(type));
        map.put("content", content);
        map.put("info", info);
        saveSearch(map);
    }
}
