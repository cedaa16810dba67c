/*
 * Loads what the map page and the map fragment show, on the main thread and bound to the view's
 * lifecycle. loadData and loadAdvert call the server with the current city code and cast the view
 * to the mvp MapContract.MapView. loadPois and reloadPois run an SDK station search through
 * PeripheryPresenter.search and cast the view to this package's MapContract.MapView. Each callback
 * checks getView() first, so answers that arrive after detach are dropped.
 */
package com.torratix.homemap.contract;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.torratix.dtcommon.base.BaseView;
import com.torratix.dtcommon.manager.CityManager;
import com.torratix.dtcommon.net.retrofit.RetrofitManager;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.RxLifecycleUtils;
import com.torratix.homemap.R;
import com.torratix.homemap.bean.MapPeripheryMultipleItem;
import com.torratix.homemap.bean.MapSurroundingAd;
import com.torratix.homemap.bean.MapSurroundings;
import com.torratix.homemap.bean.MyPoiItem;
import com.torratix.homemap.bean.MyPoiOverlay;
import com.torratix.homemap.net.MapApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter of the map page. The page (com.torratix.homemap.mvp.MapContract.MapView) gets its
 * periphery grid and advert through loadData/loadAdvert; the map fragment (MapContract.MapView)
 * gets nearby stations through loadPois/reloadPois.
 */
public class MapPresenter extends MapContract.MapPresenter {
    /**
     * Number of results per SDK page; loadPois asks for one page of this size.
     */
    static final int PAGE_SIZE = 20;
    /**
     * Search radius in metres around the point.
     */
    static final int RADIUS = 1000;

    /**
     * Cast to one of two view interfaces depending on the method, so the object passed in must
     * implement the one each called method needs.
     */
    private BaseView view;
    private AMap aMap;

    public MapPresenter(BaseView view) {
        this.view = view;
    }

    public void loadData() {
        RetrofitManager.getInstance().create(MapApi.class)
                .getSurroundings(CityManager.getInstance().getCityCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(view))
                .subscribe(o -> {
                    // getView() is null once the view is detached, so a late answer is dropped.
                    if (getView() == null) return;
                    List<MapPeripheryMultipleItem> items = new ArrayList<>();
                    MapSurroundings surroundings = (MapSurroundings) o;
                    // A null list gives an empty grid and setItems is still called, so the page
                    // always hears back after a successful call.
                    if (surroundings.getItems() != null) {
                        for (MapSurroundings.ItemBean bean : surroundings.getItems()) {
                            items.add(new MapPeripheryMultipleItem(bean));
                        }
                    }
                    ((com.torratix.homemap.mvp.MapContract.MapView) view).setItems(items);
                }, e -> {
                });
    }

    public void loadAdvert() {
        RetrofitManager.getInstance().create(MapApi.class)
                .getSurroundingAd(CityManager.getInstance().getCityCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(view))
                .subscribe(o -> {
                    // The advert is passed on as received, including one whose item is null.
                    if (getView() != null)
                        ((com.torratix.homemap.mvp.MapContract.MapView) view).showAdvert((MapSurroundingAd) o);
                }, e -> {
                });
    }

    @Override
    public void initMap(AMap amap) {
        this.aMap = amap;
    }

    /**
     * The map passed in is used when it is not null; otherwise the one stored by initMap is used.
     */
    @Override
    public void animateCamera(CameraUpdate cameraUpdate, AMap amap) {
        (amap != null ? amap : aMap).animateCamera(cameraUpdate);
    }

    /**
     * Stations of stationType (MyPoiOverlay.BUS or BIKE) within 1000 m of point, nearest first.
     */
    @Override
    public void loadPois(String cityCode, int stationType, LatLonPoint point, int pageIndex) {
        final MapContract.MapView mapView = (MapContract.MapView) view;
        // The bike type searches with the bike-station string, and any other value with the
        // bus-station string.
        String keyword = AppUtils.getString(stationType == MyPoiOverlay.BIKE ? R.string.bikestation : R.string.busstation);
        // Loading is switched off on both the success and the failure path, but only while a view
        // is attached.
        mapView.setLoading(true);
        PeripheryPresenter.search(keyword, cityCode, PAGE_SIZE, point, RADIUS, pageIndex)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(view))
                .subscribe(o -> {
                    if (getView() == null) return;
                    ArrayList<MyPoiItem> items = new ArrayList<>();
                    // Each SDK item is wrapped in a MyPoiItem and then given its values from the
                    // same SDK item.
                    for (PoiItem poi : (ArrayList<PoiItem>) o) {
                        MyPoiItem item = new MyPoiItem(poi);
                        item.setValues(poi);
                        items.add(item);
                    }
                    // Sorted by MyPoiItem's natural ordering, and the cards and markers follow
                    // that order.
                    Collections.sort(items);
                    mapView.setLoading(false);
                    // false marks this list as not coming from a selection.
                    mapView.showPois(items, false);
                }, e -> {
                    if (getView() == null) return;
                    mapView.setLoading(false);
                    // A failed search shows an empty list, which clears the previous cards.
                    mapView.showPois(new ArrayList<>(), false);
                });
    }

    @Override
    public void reloadPois(String cityCode, int stationType, LatLonPoint point, int pageIndex) {
        // clear removes everything drawn on the map, old markers included, before the new search;
        // with no map yet it only searches.
        if (aMap != null) aMap.clear();
        loadPois(cityCode, stationType, point, pageIndex);
    }
}
