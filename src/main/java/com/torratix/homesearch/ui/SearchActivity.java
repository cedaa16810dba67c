/*
 * Runs the search page. onSearch queries the server for lines and stations, then runs an AMap POI
 * search in the current city code and appends the places to the same list. show() displays the
 * first SHOWN results and keeps the full list in results, which the click handlers index into. A
 * place click, or "go here" on a station, stores the destination and calls planRoute, which needs
 * location permission and coordinates before onLocationReady opens the route page. A line click
 * opens the line detail page. A station click opens the station detail page with its stop ids
 * joined by commas.
 */
package com.torratix.homesearch.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.route.RouteSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.torratix.dtcommon.base.BaseConsumer;
import com.torratix.dtcommon.bean.BuslineDetailRouterInfo;
import com.torratix.dtcommon.bean.RouteBean;
import com.torratix.dtcommon.bean.SearchStopInfo;
import com.torratix.dtcommon.bean.StationDetailRouteInfo;
import com.torratix.dtcommon.bean.StopBean;
import com.torratix.dtcommon.impl.DataRefreshable;
import com.torratix.dtcommon.impl.DtSearchBarListener;
import com.torratix.dtcommon.impl.SearchViewListener;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.manager.CityManager;
import com.torratix.dtcommon.net.retrofit.RetrofitManager;
import com.torratix.dtcommon.rx.rxpage.PermissionResult;
import com.torratix.dtcommon.rx.rxpage.PermissionStatus;
import com.torratix.dtcommon.rx.rxpage.RxPagePermissions;
import com.torratix.dtcommon.skin.LocationManager;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.ui.view.DtSearchBar;
import com.torratix.dtcommon_search.bean.CheckMoreRouterInfo;
import com.torratix.dtcommon_search.bean.SearchMultiBean;
import com.torratix.dtcommon_search.ui.view.DtSearchView;
import com.torratix.homesearch.R;
import com.torratix.homesearch.service.SearchService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 搜索页：输入关键字列出线路、站点和地点（最多 SHOWN 条），"查看更多"把全部结果交给 CheckMoreActivity。
 */
public class SearchActivity extends AppCompatActivity implements DtSearchBarListener, SearchViewListener, DataRefreshable {
    /**
     * With 5 results, 3 are shown and the check-more entry becomes visible. With 3 or fewer
     * results, it stays hidden.
     */
    private static final int SHOWN = 3;
    /**
     * This flag is forwarded unchanged to CheckMoreActivity. Nothing in this class sets it.
     */
    boolean isSelectMode;
    /**
     * Holds every result of the last displayed search. The displayed items are its first entries,
     * so a list position indexes it directly.
     */
    private final ArrayList<SearchMultiBean> results = new ArrayList<>();
    private DtSearchView searchView;
    private View checkMore;
    /**
     * Set by planRoute and read by onLocationReady, which can run later, after location updates
     * have been started.
     */
    private LatLonPoint destination;
    private String destinationName;
    /**
     * Holds the latest query text, used to drop POI results that belong to an older query.
     */
    private String currentQuery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        CategoryManager.register(this);
        ((DtSearchBar) findViewById(R.id.dtSearchBar)).setDtSearchBarListener(this);
        searchView = findViewById(R.id.dtSearchView);
        searchView.setDtSearchViewListener(this);
        checkMore = findViewById(R.id.tv_check_more);
        checkMore.setOnClickListener(v -> {
            CheckMoreRouterInfo info = new CheckMoreRouterInfo();
            // The list is copied, so later searches that clear results do not change what was
            // passed on.
            info.setItems(new ArrayList<>(results));
            startActivity(new Intent(this, CheckMoreActivity.class)
                    .putExtra("routerInfo", info).putExtra("isSelectMode", isSelectMode));
        });
        findViewById(R.id.ifv_back).setOnClickListener(v -> finish());
    }

    @Override
    public void onSearch(String text) {
        // currentQuery is set before the empty check, so clearing the text also makes any search
        // still in flight stale.
        currentQuery = text;
        if (TextUtils.isEmpty(text)) {
            // Empty text shows an empty list and hides check-more without calling the server.
            show(new ArrayList<>());
            return;
        }
        RetrofitManager.getInstance().create(SearchService.class).searchStops(text)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<SearchStopInfo>() {
                    @Override
                    public void onNext(SearchStopInfo info) {
                        // Results are ordered lines first, then stations, then places. That order
                        // is what the user sees.
                        ArrayList<SearchMultiBean> list = new ArrayList<>();
                        if (info.getRoutes() != null) {
                            for (RouteBean route : info.getRoutes()) {
                                SearchMultiBean bean = new SearchMultiBean(2);
                                bean.setLineItem(route);
                                list.add(bean);
                            }
                        }
                        if (info.getItems() != null) {
                            for (SearchStopInfo.ItemsBean item : info.getItems()) {
                                SearchMultiBean bean = new SearchMultiBean(3);
                                bean.setStationItem(item);
                                bean.setShowDivider(true);
                                list.add(bean);
                            }
                        }
                        // The POI search starts only inside the server callback, so the places
                        // always follow the server items. It uses the raw text, an empty type and
                        // the current city code.
                        PoiSearch poiSearch = new PoiSearch(AppUtils.getContext(), new PoiSearch.Query(text, "", CityManager.getInstance().getCityCode()));
                        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                            @Override
                            public void onPoiSearched(PoiResult poiResult, int code) {
                                // Places are appended only when the code equals 1000 and the pois
                                // list exists. Otherwise the server items are still shown.
                                if (code == 1000 && poiResult != null && poiResult.getPois() != null) {
                                    for (PoiItem poi : poiResult.getPois()) {
                                        SearchMultiBean bean = new SearchMultiBean(4);
                                        bean.setPoiItem(poi);
                                        list.add(bean);
                                    }
                                }
                                // If the user typed again in the meantime, this response is
                                // dropped. A reply for "ab" that arrives after the query became
                                // "abc" never reaches show().
                                if (!TextUtils.equals(text, currentQuery)) {
                                    return;
                                }
                                show(list);
                            }

                            @Override
                            public void onPoiItemSearched(PoiItem poiItem, int code) {
                            }
                        });
                        poiSearch.searchPOIAsyn();
                    }
                });
    }

    private void show(ArrayList<SearchMultiBean> list) {
        results.clear();
        results.addAll(list);
        // Math.min handles lists shorter than SHOWN. subList is wrapped in a new list so the view
        // gets its own copy.
        searchView.setData(new ArrayList<>(list.subList(0, Math.min(SHOWN, list.size()))));
        checkMore.setVisibility(list.size() > SHOWN ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item type is chosen by which field is set: a place first, then a line, otherwise a
        // station.
        PoiItem poi = results.get(position).getPoiItem();
        if (poi != null) {
            planRoute(poi.getLatLonPoint(), poi.getTitle());
            return;
        }
        RouteBean route = results.get(position).getLineItem();
        if (route != null) {
            BuslineDetailRouterInfo line = new BuslineDetailRouterInfo();
            line.setAction("com.midanor.publictransport.BuslineDetailActivity.FromSearchActivity");
            line.setBuslineId(route.getRouteId());
            line.setBuslineOpId(route.getOppositeId());
            line.setBuslineName(route.getRouteName());
            CategoryManager.openBuslineDetailPage(line);
            return;
        }
        SearchStopInfo.ItemsBean station = results.get(position).getStationItem();
        StringBuilder ids = new StringBuilder();
        // Stops with ids A and B produce "A,B", with no separator before the first id.
        for (StopBean stop : station.getStops()) {
            ids.append(ids.length() > 0 ? "," : "").append(stop.getStopId());
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("stopId", ids.toString());
        StationDetailRouteInfo info = new StationDetailRouteInfo();
        info.setMap(params);
        CategoryManager.openStationDetailPage(false, info);
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Returns false so a long press is not consumed.
        return false;
    }

    /** 到这去: a route from the user's position to the station's first stop, as CheckMoreActivity plans it. */
    @Override
    public void onStopItemClick(View view, SearchStopInfo.ItemsBean itemsBean) {
        // Assumes the station has at least one stop. The first stop's coordinates become the
        // destination.
        planRoute(new LatLonPoint(itemsBean.getStops().get(0).getLat(), itemsBean.getStops().get(0).getLng()), itemsBean.getName());
    }

    private void planRoute(LatLonPoint to, String name) {
        destination = to;
        destinationName = name;
        // Fast path: when permission is already granted and real coordinates exist, the route page
        // opens at once.
        if (RxPagePermissions.hasLocationPermission() && CityManager.getInstance().hasRealCoordinates()) {
            onLocationReady();
            return;
        }
        // Otherwise location permission is requested. The status is parsed from the result's JSON
        // content. A grant starts location updates with this activity as the listener, and a
        // cancel shows a toast. Any other status does nothing.
        RxPagePermissions.requestLocation().subscribe(new BaseConsumer<PermissionResult>() {
            @Override
            public void onNext(PermissionResult result) {
                PermissionStatus status = new Gson().fromJson(result.getContent(), PermissionStatus.class);
                if (status == PermissionStatus.HAVE_PERMISSION) {
                    LocationManager.getInstance().setListener(SearchActivity.this);
                    LocationManager.getInstance().start();
                } else if (status == PermissionStatus.CANCEL_PERMISSION) {
                    AppUtils.showToast(R.string.location_error);
                }
            }
        });
    }

    @Override
    public void onLocationReady() {
        // The start point is the effective position reported by CityManager.
        LatLonPoint from = new LatLonPoint(CityManager.getInstance().getEffectiveLatitude(), CityManager.getInstance().getEffectiveLongitude());
        // The title joins the "my position" string and the destination name with "|&|", giving for
        // example "My position|&|Central Station".
        CategoryManager.openRoutePage(getString(R.string.myposition) + "|&|" + destinationName, new RouteSearch.FromAndTo(from, destination));
    }
}
