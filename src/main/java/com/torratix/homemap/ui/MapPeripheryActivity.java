/*
 * Shows places near the user that match a keyword, on a map with a sliding result list. initView
 * registers for events, moves the header below the status bar, starts the orientation sensor and
 * requests the first page of POIs; onPoiSearched draws markers for the first page, appends each
 * page to poiItems and fits the camera. Tapping a marker switches to detail mode with that item
 * alone and highlighted, and the back control leaves detail mode before it closes the screen. The
 * heading is kept in lastAzimuth so the location marker, recreated on each PageShowEvent, can be
 * turned at once.
 */
package com.torratix.homemap.ui;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.base.BaseObserver;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.event.PageShowEvent;
import com.torratix.dtcommon.manager.CacheManager;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.manager.CityManager;
import com.torratix.dtcommon.map.IBusCloudMapView;
import com.torratix.dtcommon.rx.RxSensor;
import com.torratix.dtcommon.rx.RxSensorListener;
import com.torratix.dtcommon.ui.view.PeripheryStationMarkerView;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.homemap.R;
import com.torratix.homemap.R2;
import com.torratix.homemap.bean.MyPoiItem;
import com.torratix.homemap.bean.MyPoiOverlay;
import com.torratix.homemap.listener.ItemClickListener;
import com.torratix.homemap.contract.PeripheryContract;
import com.torratix.homemap.contract.PeripheryPresenter;
import com.torratix.homemap.ui.view.MapPeripheryListView;
import com.torratix.skinloader.manager.SkinLoaderManager;
import com.torratix.skinloader.util.StatusBarUtil;
import com.torratix.ui.iconfont.IconFontView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：附近
 * <p>
 */

public class MapPeripheryActivity extends BaseMvpActivity implements ViewTreeObserver.OnGlobalLayoutListener, AMap.InfoWindowAdapter, AMap.OnMapLoadedListener,
        AMap.OnMarkerClickListener, ItemClickListener, PeripheryContract.PeripheryView {
    /**
     * Page length for each search; a page shorter than this sets noMoreData.
     */
    static final int PAGE_SIZE = 20;


    @BindView(2955)
    IBusCloudMapView mMapView;
    @BindView(3294)
    TextView mTvHeaderTitle;
    @BindView(2649)
    ConstraintLayout periphery_header;
    @BindView(2669)
    IconFontView mIfvBack;
    @BindView(2928)
    ConstraintLayout header;
    @BindView(R2.id.map_periphery)
    MapPeripheryListView mMapPeriphery;
    @BindView(R2.id.ifv_back)
    IconFontView mIfvPeripheryBack;

    /**
     * Search term for the POI query and the header title; a null or empty keyword shows an empty
     * title.
     */
    String keyword;

    private SensorManager sensorManager;
    private Sensor orientationSensor;
    /**
     * 在详情模式中，进入了单个站点
     */
    private boolean inDetailMode = false;
    /**
     * 标记圈
     */
    private Marker locationMarker;
    private RxSensorListener sensorListener;
    /**
     * 1-based page to request next; each non-empty result page increments it and resetSearch puts
     * it back to 1.
     */
    private int currentPage = 1;
    private ArrayList<PoiItem> poiItems = new ArrayList<>();
    private MyPoiOverlay poiOverlay;
    /**
     * Kept for the activity's lifetime, so each first page adds its points to those already
     * included.
     */
    private LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
    private boolean noMoreData = false;
    /**
     * Boxed so that null means no heading yet; the rotation in onEventMainThread is skipped until
     * a reading arrives.
     */
    private Float lastAzimuth;

    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    protected PeripheryPresenter createPresenter() {
        return new PeripheryPresenter(this);
    }

    @Override
    public void statusBarColor(boolean isSearch) {
        SkinLoaderManager.getInstance().applyStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true);
    }

    @Override
    public void initView() {
        // The EventBus registration here is matched by the unregister in onDestroy; the map view
        // gets the saved state before its controls are set and the first search starts.
        CategoryManager.inject(this);

        EventBus.getDefault().register(this);

        RelativeLayout.LayoutParams peripheryHeaderLp;

        peripheryHeaderLp = (RelativeLayout.LayoutParams) periphery_header.getLayoutParams();
        int statusHeight = AppUtils.getStatusBarHeight(this);
        if (-1 != statusHeight) {
            peripheryHeaderLp.topMargin = statusHeight + AppUtils.dp2px(5.0f);
            periphery_header.setLayoutParams(peripheryHeaderLp);
        }
        mTvHeaderTitle.setText(TextUtils.isEmpty(keyword) ? "" : keyword);
        initSensor();
        mMapView.onCreate(savedInstanceState);
        if (mMapView.getViewTreeObserver() != null) {
            mMapView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }

        mMapView.setZoomControlsEnabled(false).setScaleControlsEnabled(true).setMyLocationButtonEnabled(false);

        searchPeriphery();
    }

    public void searchPeriphery() {
        // The position is read from CityManager at call time, so every page request is centred on
        // the latest known location.
        LatLonPoint latLonPoint = new LatLonPoint(CityManager.getInstance().getLatitude(), CityManager.getInstance().getLongitude());
        ((PeripheryPresenter) mPresenter).searchPoi(keyword, PAGE_SIZE, latLonPoint, 1000, currentPage);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_periphery;
    }

    /**
     * Sensor readings are turned into an Rx stream; when the service or the orientation sensor is
     * missing, no listener is created and the location marker is never rotated.
     */
    private void initSensor() {
        sensorManager = (SensorManager) AppUtils.getContext().getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            if (orientationSensor != null) {
                sensorListener = new RxSensorListener();
                sensorManager.registerListener(sensorListener, orientationSensor, SensorManager.SENSOR_DELAY_FASTEST);
                RxSensor.observe(sensorListener)
                        .subscribe(new BaseObserver() {

                            @Override
                            public void onSubscribe(Disposable disposable) {
                            }

                            @Override
                            public void onNext(Object azimuth) {
                                updateRotation((Float) azimuth);
                            }

                            // The heading is stored even while no marker exists, so a marker
                            // created later can be rotated straight away.
                            void updateRotation(Float azimuth) {
                                lastAzimuth = azimuth;
                                if (locationMarker != null)
                                    locationMarker.setRotateAngle(azimuth);
                            }
                        });
            }
        }
    }

    /**
     * 初始化带@Bind的view的点击事件
     */
    @Override
    public void initOnClick() {
        mMapView.setOnMarkerClickListener(this);
        mMapView.setOnMapLoadedListener(this);
        mIfvBack.setOnClickListener(this);
        mIfvPeripheryBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        // The first back press in detail mode restores the full list, the camera fit and the plain
        // marker icons; only a press outside detail mode finishes the activity.
        if (i == R.id.back) {
            if (inDetailMode) {
                refreshList();
                resetMarkerIcons();
                inDetailMode = false;
            } else {
                finish();
            }

        } else if (i == R.id.ifv_back) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PageShowEvent event) {
        // Removing the old marker leaves one location marker per PageShowEvent; z-index 50 keeps
        // it above markers reset to 1 and below a selected one at 120.
        if (locationMarker != null) locationMarker.remove();
        locationMarker = mMapView.addMarker(new MarkerOptions()
                .position(new LatLng(CityManager.getInstance().getLatitude(), CityManager.getInstance().getLongitude()))
                .anchor(0.5f, 0.6f)
                .zIndex(50)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location)));
        if (lastAzimuth != null) {
            locationMarker.setRotateAngle(lastAzimuth);
        }
    }


    private void fitBounds() {
        // Fits all collected points with 50dp padding on the left, right and top and 140dp at the
        // bottom.
        mMapView.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(boundsBuilder.build(),
                AppUtils.dp2px(50.0f), AppUtils.dp2px(50.0f), AppUtils.dp2px(50.0f), AppUtils.dp2px(140.0f)));
    }

    private void fitBoundsWithList() {
        // The bottom padding follows the list height: 111dp per item, capped at screen height
        // minus 299dp, plus 100dp. Example: 3 items on an 800dp screen give min(333dp, 501dp) =
        // 333dp, so the bottom padding is 433dp.
        int height = Math.min(AppUtils.dp2px((float) (poiItems.size() * 111)), AppUtils.getScreenHeight() - AppUtils.dp2px(200 + 99f));
        mMapView.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(boundsBuilder.build(),
                AppUtils.dp2px(100.0f), AppUtils.dp2px(100.0f), AppUtils.dp2px(100.0f), height + AppUtils.dp2px(100.0f)));
    }

    @Override
    public void onDestroy() {
        // Listeners, sensor and map callbacks are released before the map view is destroyed and
        // nulled; the base onDestroy runs last.
        EventBus.getDefault().unregister(this);
        if (sensorManager != null && orientationSensor != null && sensorListener != null) sensorManager.unregisterListener(sensorListener, orientationSensor);
        CacheManager.getInstance().clear();
        if (mMapView != null) {
            mMapView.setOnMarkerClickListener(null);
            mMapView.setInfoWindowAdapter(null);
            mMapView.setOnMapLoadedListener(null);
            mMapView.setOnCameraChangeListener(null);
            mMapView.getAMap().clear();
            mMapView.onDestroy();
            mMapView = null;
        }
        sensorManager = null;
        orientationSensor = null;
        if (locationMarker != null)
            locationMarker.remove();
        locationMarker = null;
        sensorListener = null;
        lastAzimuth = null;
        super.onDestroy();
    }

    @Override
    public void onGlobalLayout() {
    }

    @Override
    public void onMapLoaded() {
        mMapView.setupMap();
        CameraPosition cameraPosition = mMapView.getCameraPosition();
        if (cameraPosition != null) {
            float zoom = cameraPosition.zoom;
        }
    }

    @Override
    public void onPoiSearched(ArrayList<PoiItem> poiItems, boolean result) {
        // A null or empty page returns early and leaves currentPage and noMoreData unchanged.
        // Example: 20 results on page 1 set noMoreData false, replace the overlay and list, and
        // move currentPage to 2; 7 results on page 2 set noMoreData true and are appended without
        // new markers.
        if (poiItems == null || poiItems.isEmpty()) {
            return;
        }
        if (poiItems.size() < PAGE_SIZE) {
            noMoreData = true;
        } else {
            noMoreData = false;
        }
        // Only the first page clears the list and redraws markers; later pages only add to the
        // list.
        if (currentPage == 1) {
            this.poiItems.clear();
            if (poiOverlay != null) poiOverlay.removeFromMap();

            Iterator<PoiItem> iterator = poiItems.iterator();
            ArrayList<MyPoiItem> items = new ArrayList<>();
            while (iterator.hasNext()) {
                PoiItem item = iterator.next();
                boundsBuilder.include(new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude()));
                MyPoiItem myPoiItem = new MyPoiItem(item);
                myPoiItem.setValues(item);
                items.add(myPoiItem);
            }
            // The user position is included so the fitted view shows both the POIs and the user.
            boundsBuilder.include(new LatLng(CityManager.getInstance().getLatitude(), CityManager.getInstance().getLongitude()));
            poiOverlay = new MyPoiOverlay(mMapView.getAMap(), items);
            poiOverlay.addToMap(3, result);
        }
        this.poiItems.addAll(poiItems);
        refreshList();
        currentPage++;
    }

    /**
     * Sends the list and paging state to the panel, then fits the camera: two or more items use
     * the list-aware padding, fewer use the fixed margins.
     */
    private void refreshList() {
        if (mMapPeriphery != null)
            mMapPeriphery.setPoiData(poiItems, noMoreData, currentPage);
        if (poiItems.size() >= 2) {
            fitBoundsWithList();
        } else {
            fitBounds();
        }
    }

    @Override
    public void onNoPoi() {
        // The toast names the keyword, and the camera moves to the city coordinates from
        // CityManager at zoom 15 rather than to the device position.
        AppUtils.showToast("附近没有" + keyword);
        if (mMapView != null && mMapView.getAMap() != null) {
            LatLng latLng = new LatLng(CityManager.getInstance().getCityLatitude(), CityManager.getInstance().getCityLongitude());
            mMapView.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f));
        }
    }

    @Override
    public void onLoadMoreFailed() {
        if (mMapPeriphery != null)
            mMapPeriphery.failLoadMore();
    }

    /**
     * Leaves detail mode and requests page 1 again, so the next result clears the list and redraws
     * the markers.
     */
    public void resetSearch() {
        inDetailMode = false;
        currentPage = 1;
        searchPeriphery();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Taps on markers outside the overlay, such as the location marker, are consumed with no
        // action; returning true stops the map's default marker handling.
        if (poiOverlay == null || poiOverlay.getPoiIndex(marker) < 0) return true;
        inDetailMode = true;
        int index = poiOverlay.getPoiIndex(marker);
        if (mMapPeriphery != null)
            mMapPeriphery.showSingleItem(poiItems.get(index));
        fitBounds();

        List<Marker> mapScreenMarkers = poiOverlay.getPoiMarks();
        // A marker counts as selected when both its title and position match the tapped one; it
        // gets the selected icon and z-index 120, and every other marker gets the normal icon at
        // 1.
        for (Marker m : mapScreenMarkers) {
            boolean selected = marker.getTitle().equals(m.getTitle()) && marker.getPosition().equals(m.getPosition());
            m.setIcon(BitmapDescriptorFactory.fromView(new PeripheryStationMarkerView(AppUtils.getContext(), selected)));
            m.setZIndex(selected ? 120 : 1);
        }
        return true;
    }

    /**
     * Expects poiOverlay to exist; the back path calls this only in detail mode, which a marker
     * tap sets only when the overlay is present.
     */
    public void resetMarkerIcons() {
        List<Marker> mapScreenMarkers = poiOverlay.getPoiMarks();
        for (Marker marker : mapScreenMarkers) {
            marker.setIcon(BitmapDescriptorFactory.fromView(new PeripheryStationMarkerView(AppUtils.getContext(), false)));
            marker.setZIndex(1);
        }
    }

    /**
     * Returning null from both adapter methods leaves the map to use its default info window.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    public void setBackAlpha(float alpha) {
        if (mIfvBack != null) {
            mIfvBack.setAlpha(alpha);
        }
    }

    /**
     * Above half open, the header is shown and moved up by (screen height − height) × (1 −
     * offset). Example: screen 2000px, height 600, offset 0.75 gives −350px; at offset 1 it sits
     * at 0.
     */
    public void onHeaderSlide(float slideOffset, int height) {
        if (header != null && slideOffset > 0.5) {
            if (header.getVisibility() == View.GONE)
                header.setVisibility(View.VISIBLE);
            float tranY = -(AppUtils.getScreenHeight() - height) * (1 - slideOffset);
            header.setTranslationY(tranY);
        }
    }

    @Override
    public void onSlide(float slideOffset) {

    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition, float scaleDelta) {

    }
}
