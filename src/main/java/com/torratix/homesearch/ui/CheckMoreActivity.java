/*
 * Shows a list of search results (stations, bus lines and places) that the presenter loads and
 * delivers through onSearchResult, and sends each tap to another page. Station and line taps are
 * recorded through the presenter, then open a detail page, or, in select mode, the location page
 * or the line route page. A place or stop-group tap first stores its coordinates and name in the
 * latitude, longitude and destinationName fields. requestLocation then gets the current position,
 * asking for permission and starting the location manager if needed. routeFromCurrentLocation
 * reads those fields to save a route history item and open the route page.
 */
package com.torratix.homesearch.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.route.RouteSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.dtcommon.base.BaseConsumer;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.bean.BuslineDetailRouterInfo;
import com.torratix.dtcommon.bean.BuslineRouteInfo;
import com.torratix.dtcommon.bean.HistoryInfo;
import com.torratix.dtcommon.bean.RouteBean;
import com.torratix.dtcommon.bean.SearchLocationInfo;
import com.torratix.dtcommon.bean.SearchStopInfo;
import com.torratix.dtcommon.bean.StationDetailRouteInfo;
import com.torratix.dtcommon.bean.StopBean;
import com.torratix.dtcommon.impl.DataRefreshable;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.manager.CityManager;
import com.torratix.dtcommon.rx.rxpage.PermissionResult;
import com.torratix.dtcommon.rx.rxpage.PermissionStatus;
import com.torratix.dtcommon.rx.rxpage.RxPagePermissions;
import com.torratix.dtcommon.skin.LocationManager;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.LogUtils;
import com.torratix.dtcommon_search.listener.OnStationClickListener;
import com.torratix.dtcommon_search.bean.CheckMoreRouterInfo;
import com.torratix.dtcommon_search.bean.SearchMultiBean;
import com.torratix.homesearch.R;
import com.torratix.homesearch.R2;
import com.torratix.homesearch.adapter.SearchResultAdapter;
import com.torratix.homesearch.presenter.CheckMoreContract;
import com.torratix.homesearch.presenter.CheckMorePresenter;
import com.torratix.homesearch.ui.decoration.SpacingItemDecoration;
import com.torratix.ui.iconfont.IconFontView;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CheckMoreActivity extends BaseMvpActivity implements BaseQuickAdapter.OnItemClickListener, DataRefreshable,
        OnStationClickListener, CheckMoreContract.ResultView {
    private static final int MODE_HOME = 0;
    private static final int MODE_NEARBY = 1;
    private static final int MODE_SEARCH = 2;

    @BindView(R2.id.ifv_back)
    IconFontView mIfvBack;
    @BindView(R2.id.tv_headerTitle)
    TextView mTvHeaderTitle;
    @BindView(R2.id.recy_more)
    RecyclerView mRecyMore;
    /**
     * Passed as it is to the presenter's loadData in initView.
     */
    CheckMoreRouterInfo routerInfo;
    private SearchResultAdapter adapter;

    /**
     * The same list instance the adapter displays: onSearchResult appends to it and onItemClick
     * indexes into it with adapter positions.
     */
    private ArrayList<SearchMultiBean> dataList = new ArrayList<>();
    /**
     * When true, station and place taps open the location page with coordinates, and line taps
     * open the line route page. When false they open detail pages or start routing.
     */
    boolean isSelectMode;
    /**
     * latitude, longitude and destinationName describe the pending route destination. onPoiClick
     * or onStopItemClick must set them before requestLocation, because routeFromCurrentLocation
     * reads them, possibly later from onLocationReady.
     */
    private double latitude;
    private double longitude;
    private String destinationName;

    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_check_more;
    }

    protected CheckMorePresenter createPresenter() {
        return new CheckMorePresenter(this);
    }

    @Override
    public void initView() {
        CategoryManager.register(this);
        mTvHeaderTitle.setVisibility(View.GONE);
        mRecyMore.setHasFixedSize(true);
        // Adds 46dp of spacing between result rows.
        mRecyMore.addItemDecoration(new SpacingItemDecoration(AppUtils.dp2px(46.0F), false));
        mRecyMore.setLayoutManager(new LinearLayoutManager(AppUtils.getContext()));
        // The adapter keeps dataList itself, so changing dataList and calling notifyDataSetChanged
        // is enough to refresh the rows.
        adapter = new SearchResultAdapter(dataList);
        adapter.setListener(this);
        // The adapter is attached before loadData runs, so results delivered to onSearchResult
        // have a view to fill.
        mRecyMore.setAdapter(adapter);
        ((CheckMorePresenter) mPresenter).loadData(routerInfo);
    }

    @Override
    public void initOnClick() {
        // Back icon clicks reach onClick, which finishes the activity. Row taps reach onItemClick.
        mIfvBack.setOnClickListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.ifv_back) {
            finish();
        }
    }


    /**
     * Routes from the user's position in one of three ways: at once if real coordinates are
     * already known, after a location fix if permission is held, or after a permission request
     * otherwise.
     */
    private void requestLocation() {
        if (RxPagePermissions.hasLocationPermission()) {
            if (CityManager.getInstance().hasRealCoordinates()) {
                routeFromCurrentLocation(CityManager.getInstance()
                        .getEffectiveLatitude(), CityManager.getInstance().getEffectiveLongitude());
            } else {
                // The dialog stays up until onLocationReady or onLocationCancelled dismisses it.
                showDialog();
                LocationManager locationManager = LocationManager.getInstance();
                locationManager.setListener(this);
                locationManager.start();
            }
        } else {
            // The permission result carries JSON content, which is parsed with Gson into a
            // PermissionStatus before it reaches the consumer.
            RxPagePermissions.requestLocation()
                    .map(new Function<Object, PermissionStatus>() {
                        @Override
                        public PermissionStatus apply(Object o) throws Exception {
                            PermissionResult result = (PermissionResult) o;
                            return new Gson().fromJson(result.getContent(), PermissionStatus.class);
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseConsumer() {
                        @Override
                        public void onNext(Object o) {
                            PermissionStatus permissionStatus = (PermissionStatus) o;
                            onPermissionResult(permissionStatus);
                        }

                        public void onPermissionResult(PermissionStatus permissionStatus) {
                            // Only HAVE_PERMISSION starts locating. CANCEL_PERMISSION shows an
                            // error toast, and any other status does nothing.
                            if (permissionStatus == PermissionStatus.HAVE_PERMISSION) {
                                LogUtils.info("CheckMoreActivity", "有定位权限");
                                CheckMoreActivity.this.showDialog();
                                LocationManager locationManager = LocationManager.getInstance();
                                locationManager.setListener(CheckMoreActivity.this);
                                locationManager.start();
                            } else if (permissionStatus == PermissionStatus.CANCEL_PERMISSION) {
                                LogUtils.info("CheckMoreActivity", "取消定位权限");
                                AppUtils.showToast(R.string.location_error);
                            }
                        }

                    });
        }


    }

    /**
     * Saves the history entry before opening the route page. The page title joins the "my
     * position" string and destinationName with "|&|", for example "My position|&|Central Park".
     */
    private void routeFromCurrentLocation(double departureLatitude, double departureLongitude) {
        saveRouteHistory(departureLatitude, departureLongitude, latitude, longitude);
        LatLonPoint fromLatlonPoint = new LatLonPoint(departureLatitude, departureLongitude);
        LatLonPoint toLatlonPoint = new LatLonPoint(latitude, longitude);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(fromLatlonPoint, toLatlonPoint);
        CategoryManager.openRoutePage(AppUtils.getString(R.string.myposition) + "|&|" + destinationName, fromAndTo);
    }

    private void saveRouteHistory(double departureLatitude, double departureLongitude, double destinationLatitude,
                                  double destinationLongitude) {
        HistoryInfo.ItemsBean item = new HistoryInfo.ItemsBean();
        item.setType(3);
        // Uses the same "|&|" label as the route page title.
        item.setContent(AppUtils.getString(R.string.myposition) + "|&|" + destinationName);
        item.setDepartureLatitude(departureLatitude);
        item.setDepartureLongitude(departureLongitude);
        item.setDestinationLatitude(destinationLatitude);
        item.setDestinationLongitude(destinationLongitude);
        ((CheckMorePresenter) mPresenter).saveHistory(item);
    }

    /**
     * stopIds may hold several IDs separated by commas, as built in onStationClick. It is passed
     * under the single key "stopId".
     */
    private void openStationDetail(String stopIds) {
        HashMap<String, String> params = new HashMap<>();
        params.put("stopId", stopIds);
        StationDetailRouteInfo info = new StationDetailRouteInfo();
        info.setMap(params);
        CategoryManager.openStationDetailPage(false, info);
    }

    private void openBuslineDetail(String buslineId, String buslineOpId, String buslineName) {
        BuslineDetailRouterInfo buslineDetailRouterInfo = new BuslineDetailRouterInfo();
        buslineDetailRouterInfo.setAction("com.midanor.publictransport.BuslineDetailActivity.FromSearchActivity");
        buslineDetailRouterInfo.setBuslineId(buslineId);
        buslineDetailRouterInfo.setBuslineOpId(buslineOpId);
        buslineDetailRouterInfo.setBuslineName(buslineName);
        CategoryManager.openBuslineDetailPage(buslineDetailRouterInfo);
    }

    private void saveSearchHistory(String query, String content, int type) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("type", String.valueOf(type));
        map.put("content", query);
        // The "info" entry is left out when content is null or empty, so the map then holds only
        // type and content.
        if (!TextUtils.isEmpty(content)) {
            map.put("info", content);
        }
        ((CheckMorePresenter) mPresenter).saveSearch(map);
    }

    public void openBuslineRoute(String buslineId, String buslineName) {
        BuslineRouteInfo item = new BuslineRouteInfo();
        item.setBuslineId(buslineId);
        // The route page gets an empty stop ID rather than a particular stop.
        item.setStopId("");
        item.setBuslineName(buslineName);
        CategoryManager.openBuslineRoutePage(item);
    }

    @Override
    public void onLocationReady() {
        // The location manager has just produced a fix, so the effective coordinates from
        // CityManager are used as the departure point.
        dismissDialog();
        routeFromCurrentLocation(CityManager.getInstance().getEffectiveLatitude(), CityManager.getInstance()
                .getEffectiveLongitude());
    }

    @Override
    public void onLocationCancelled() {
        dismissDialog();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the shared location manager singleton, which requestLocation may have started with
        // this activity as its listener.
        LocationManager.getInstance().stop();
    }


    @Override
    public void onSearchResult(List<SearchMultiBean> list) {
        // A null list leaves the current rows as they are. Results are appended, never replacing
        // earlier ones, so repeated deliveries add up.
        if (list == null) {
            return;
        }
        dataList.addAll(list);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        int size = dataList.size();
        // Ignores a tap whose position is past the end of dataList.
        if (position >= size) {
            return;
        }
        SearchMultiBean obj = dataList.get(position);
        if (obj == null) {
            return;
        }
        int itemType = obj.getItemType();
        // Item type 3 is handled as a station, 2 as a bus line and 4 as a place. Other types do
        // nothing.
        switch (itemType) {
            case 3:
                SearchStopInfo.ItemsBean respBean = obj.getStationItem();
                onStationClick(respBean);
                break;

            case 2:
                RouteBean routeBean = obj.getLineItem();
                onRouteClick(routeBean);
                break;

            case 4:
                PoiItem poiItem = obj.getPoiItem();
                onPoiClick(poiItem);
                break;

            default:
                break;
        }
    }

    private void onRouteClick(RouteBean item) {
        if (item == null) {
            return;
        }
        String routerId = item.getRouteId();
        String oppositeId = item.getOppositeId();
        String routerName = item.getRouteName();
        ((CheckMorePresenter) mPresenter).recordRoute(item);
        // The tap is recorded through the presenter before either page opens.
        if (isSelectMode) {
            openBuslineRoute(routerId, routerName);
        } else {
            openBuslineDetail(routerId, oppositeId, routerName);
        }
    }

    private void onStationClick(SearchStopInfo.ItemsBean item) {
        if (item == null) {
            return;
        }
        // Returns early if the stop list is null, empty or starts with a null entry, because the
        // first stop supplies the coordinates used in select mode.
        if (item.getStops() == null) {
            return;
        }
        if (item.getStops().isEmpty()) {
            return;
        }
        List<StopBean> stops = item.getStops();
        if (stops.get(0) == null) {
            return;
        }
        StopBean stopBean = item.getStops().get(0);
        List<StopBean> beans = item.getStops();
        StringBuilder stringBuilder = new StringBuilder();
        // Joins every stop ID with commas and no trailing comma. For example, IDs "11", "12" and
        // "13" become "11,12,13", and a single stop "11" stays "11".
        for (int i = 0; i < beans.size(); i++) {
            StopBean stop = beans.get(i);
            if (i == beans.size() - 1) {
                stringBuilder.append(stop.getStopId());
            } else {
                stringBuilder.append(stop.getStopId());
                stringBuilder.append(",");
            }
        }
        ((CheckMorePresenter) mPresenter).recordStation(item, stringBuilder.toString());
        if (isSelectMode) {
            // Select mode centres the location page on the first stop only.
            CategoryManager.openLocationPage(true, new SearchLocationInfo(stopBean.getLat(), stopBean.getLng()));
        } else {
            openStationDetail(stringBuilder.toString());
        }

    }

    private void onPoiClick(PoiItem poiItem) {
        if (poiItem == null) {
            return;
        }
        if (poiItem.getLatLonPoint() == null) {
            return;
        }
        LatLonPoint point = poiItem.getLatLonPoint();
        // These values are stored in fields, not passed on, because the route may be built later
        // in onLocationReady.
        latitude = point.getLatitude();
        longitude = point.getLongitude();
        destinationName = poiItem.getTitle();
        ((CheckMorePresenter) mPresenter).recordPoi(poiItem, latitude, longitude, destinationName);
        if (isSelectMode) {
            CategoryManager.openLocationPage(true, new SearchLocationInfo(latitude, longitude));
        } else {
            // Outside select mode, tapping a place starts routing from the current position to it.
            requestLocation();
        }
    }


    @Override
    public void onStopItemClick(View mView, SearchStopInfo.ItemsBean itemsBean) {
        if (itemsBean == null) {
            return;
        }
        if (itemsBean.getStops().isEmpty()) {
            return;
        }
        // The first stop's coordinates become the destination, and the group's name, not the
        // stop's, becomes the route label.
        latitude = itemsBean.getStops().get(0).getLat();
        longitude = itemsBean.getStops().get(0).getLng();
        destinationName = itemsBean.getName();
        requestLocation();
    }

}
