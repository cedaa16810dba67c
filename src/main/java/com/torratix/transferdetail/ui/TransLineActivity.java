/*
 * Shows one bus transfer route on an AMap map. initView draws the route cached under "bus_path"
 * with its start and end labels and keeps the two endpoints, which onMapLoaded then uses to frame
 * the whole route. The user's position is drawn as a marker that each PageShowEvent rebuilds from
 * CityManager coordinates and that the orientation sensor turns; rotateAngle carries the latest
 * heading between the two. The zoom buttons move the camera through the presenter, and
 * onZoomChanged enables or disables them. The lifecycle callbacks are forwarded to the map view,
 * and onDestroy releases the EventBus registration and the sensor listener.
 */
package com.torratix.transferdetail.ui;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.route.BusPath;
import com.torratix.dtcommon.base.BaseConsumer;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.base.BaseObserver;
import com.torratix.dtcommon.bean.LocationInfo;
import com.torratix.dtcommon.bean.TransferMultipleItem;
import com.torratix.dtcommon.event.PageShowEvent;
import com.torratix.dtcommon.skin.LocationManager;
import com.torratix.dtcommon.manager.CityManager;
import com.torratix.dtcommon.map.BusRouteOverlay;
import com.torratix.dtcommon.map.IBusCloudMapView;
import com.torratix.dtcommon.rx.RxSensor;
import com.torratix.dtcommon.rx.RxSensorListener;
import com.torratix.dtcommon.rx.rxpage.PermissionResult;
import com.torratix.dtcommon.rx.rxpage.PermissionStatus;
import com.torratix.dtcommon.rx.rxpage.RxPagePermissions;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.DataCache;
import com.torratix.dtcommon.utils.LogUtils;
import com.torratix.transferdetail.R;
import com.torratix.transferdetail.mvp.TransLineContract;
import com.torratix.transferdetail.mvp.TransLinePresenter;
import com.torratix.ui.iconfont.IconFontView;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc：公交路线视图
 */

public class TransLineActivity extends BaseMvpActivity<TransLinePresenter> implements AMap.InfoWindowAdapter,
        AMap.OnMapLoadedListener, AMap.OnMarkerClickListener, TransLineContract.TransLineView {
    @BindView(R.id.ifv_back)
    IconFontView mIfvBack;
    @BindView(R.id.tv_headerTitle)
    TextView mTvHeaderTitle;
    @BindView(R.id.mapView)
    IBusCloudMapView mMapView;
    @BindView(R.id.btn_zoom_in)
    Button mBtnZoomIn;
    @BindView(R.id.btn_zoom_out)
    Button mBtnZoomOut;
    @BindView(R.id.ifv_location)
    IconFontView mIfvLocation;
    /**
     * Marker for the user's position. It is null until the first PageShowEvent and is replaced on
     * each later one.
     */
    private Marker locationMarker;
    /**
     * Set only when drawTransferRoute finds a complete cached route; while either is null,
     * onMapLoaded leaves the camera where it is.
     */
    private LatLng startLatLng, endLatLng;
    // 方向传感器
    private SensorManager sensorManager;
    private Sensor orientationSensor;
    private RxSensorListener sensorListener;
    /**
     * Latest orientation reading, kept so that a marker rebuilt after the reading arrived starts
     * at the current heading; null until the first reading.
     */
    private Float rotateAngle;

    @Override
    protected TransLinePresenter initPresenter() {
        // Goes through createPresenter, so a subclass can supply its own presenter by overriding
        // that method.
        return createPresenter();
    }

    protected TransLinePresenter createPresenter() {
        return new TransLinePresenter(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_trans_line;
    }

    @Override
    public void initView() {
        // Must be paired with the unregister in onDestroy; from here on, PageShowEvent reaches
        // onEventMainThread.
        EventBus.getDefault().register(this);
        // The map view gets onCreate before any other setup, and the lifecycle overrides below
        // forward the remaining callbacks to it.
        mMapView.onCreate(savedInstanceState);
        mTvHeaderTitle.setText(getResources().getString(R.string.transferDetail));
        mMapView.setOnMarkerClickListener(this);
        mMapView.setInfoWindowAdapter(this);
        // Starting zoom; it stays in effect unless onMapLoaded replaces it with a view that fits
        // both route endpoints.
        mMapView.moveCamera(CameraUpdateFactory.zoomTo(15));
        mMapView.setScaleControlsEnabled(true).setZoomControlsEnabled(false).setCompassEnabled(true);
        mPresenter.loadLocation();
        mPresenter.attachMap(mMapView.getAMap());
        // Fills startLatLng and endLatLng, which onMapLoaded needs; if the cache is incomplete
        // they stay null and the camera keeps zoom 15.
        drawTransferRoute();
        registerOrientationSensor();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so coming back to the page checks the permission again and restarts
        // location when it is granted.
        requestLocationPermission();
    }

    /**
     * 绘制公交路线
     */
    private void drawTransferRoute() {
        // Any of the four null checks below stops drawing entirely and leaves the endpoints null;
        // the start and end labels are not checked and go to the overlay as they are.
        TransferMultipleItem item = (TransferMultipleItem) DataCache.getInstance().get("bus_path");
        String end = (String) DataCache.getInstance().get("end");
        String start = (String) DataCache.getInstance().get("START");
        if (item == null) {
            return;
        }
        if (item.getBusPath() == null) {
            return;
        }
        if (item.getStartPoint() == null) {
            return;
        }
        if (item.getEndPoint() == null) {
            return;
        }
        BusPath busPath = item.getBusPath();
        // Clears the map before the route overlay is added.
        mMapView.clear();
        BusRouteOverlay busRouteOverlay = new BusRouteOverlay(mMapView.getAMap(),
                busPath,
                item.getStartPoint(),
                item.getEndPoint(),
                start,
                end);
        busRouteOverlay.addToMap();
        double startLatitude = item.getStartPoint().getLatitude();
        double startLongitude = item.getStartPoint().getLongitude();
        double endLatitude = item.getEndPoint().getLatitude();
        double endLongitude = item.getEndPoint().getLongitude();
        startLatLng = new LatLng(startLatitude, startLongitude);
        endLatLng = new LatLng(endLatitude, endLongitude);
    }

    /**
     * 注册方向传感器
     */
    private void registerOrientationSensor() {
        // Without a sensor service or an orientation sensor, nothing is registered, rotateAngle
        // stays null and the location marker is never rotated.
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            if (orientationSensor != null) {
                sensorListener = new RxSensorListener();
                sensorManager.registerListener(sensorListener, orientationSensor, SensorManager.SENSOR_DELAY_FASTEST);
                RxSensor.observe(sensorListener).subscribe(new BaseObserver<Float>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // do nothing
                    }

                    @Override
                    public void onNext(Float aFloat) {
                        // Each reading updates both the cached angle and the current marker, if
                        // there is one.
                        updateRotateAngle(aFloat);
                    }
                });
            }
        }
    }

    private void updateRotateAngle(Float angle) {
        // Stored even when there is no marker yet, so that onEventMainThread can apply it to the
        // next one.
        rotateAngle = angle;
        if (locationMarker != null) {
            locationMarker.setRotateAngle(angle);
        }
    }

    @Override
    public void initOnClick() {
        mIfvBack.setOnClickListener(this);
        mMapView.setOnMapLoadedListener(this);
        mIfvLocation.setOnClickListener(this);
        mBtnZoomIn.setOnClickListener(this);
        mBtnZoomOut.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.ifv_back) {
            finish();
        } else if (id == R.id.ifv_location) {
            locateToUser();
        } else if (id == R.id.btn_zoom_in) {
            moveCamera(CameraUpdateFactory.zoomIn());
        } else if (id == R.id.btn_zoom_out) {
            moveCamera(CameraUpdateFactory.zoomOut());
        }
    }

    private void moveCamera(CameraUpdate update) {
        mPresenter.updateCamera(update);
    }

    private void locateToUser() {
        // With permission, it animates to the CityManager position at zoom 15, but only if real
        // coordinates exist; otherwise it does nothing. Without permission, it asks for it.
        if (RxPagePermissions.hasLocationPermission()) {
            if (CityManager.getInstance().hasRealCoordinates()) {
                LatLng ll = new LatLng(CityManager.getInstance().getLatitude(),
                        CityManager.getInstance().getLongitude());
                mMapView.animateCamera(CameraUpdateFactory.newLatLngZoom(ll, 15));
            }
            return;
        }
        requestLocationPermission();
    }

    /**
     * 请求定位权限
     */
    private void requestLocationPermission() {
        RxPagePermissions.requestLocation()
                .map(new Function<PermissionResult, PermissionStatus>() {
                    @Override
                    public PermissionStatus apply(PermissionResult result) throws Exception {
                        // Each PermissionResult carries JSON, and Gson turns it into a
                        // PermissionStatus.
                        return new Gson().fromJson(result.getJson(), PermissionStatus.class);
                    }

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<PermissionStatus>() {
                    @Override
                    public void onNext(PermissionStatus status) {
                        // Only HAVE_PERMISSION starts location updates; any other status is
                        // ignored.
                        if (status == (PermissionStatus.HAVE_PERMISSION)) {
                            LogUtils.log("TransLineActivity", "有定位权限");
                            LocationManager.getInstance().startLocation();
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PageShowEvent event) {
        // Removing the old marker first keeps at most one location marker on the map.
        if (locationMarker != null) {
            locationMarker.remove();
        }
        locationMarker = mMapView.addMarker(new MarkerOptions()
                .position(new LatLng(CityManager.getInstance().getLatitude(), CityManager.getInstance().getLongitude()))
                .anchor(0.5F, 0.5F)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location)));
        // Applies the heading cached by updateRotateAngle, so the new marker does not wait for the
        // next sensor reading.
        if (rotateAngle != null) {
            locationMarker.setRotateAngle(rotateAngle);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        // All three are non-null only when registerOrientationSensor actually registered the
        // listener.
        if (sensorManager != null && orientationSensor != null && sensorListener != null) {
            sensorManager.unregisterListener(sensorListener, orientationSensor);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onMapLoaded() {
        if (startLatLng == null || endLatLng == null) {
            return;
        }
        // The bounds span just the two endpoints, so the camera fits the straight-line box between
        // start and end.
        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(startLatLng)
                .include(endLatLng)
                .build();
        // The 60 dp padding is converted to pixels and keeps both endpoints away from the screen
        // edges.
        CameraUpdate mCameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, AppUtils.dp2px(60.0F));
        mMapView.moveCamera(mCameraUpdate);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // A non-null view here replaces the whole default info window, so getInfoContents is not
        // used for these markers.
        View view = getLayoutInflater().inflate(R.layout.item_sign, null);
        renderInfoWindow(marker, view);
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * The title is chosen as the marker title, then the snippet, then empty; for example, an empty
     * title with snippet "Stop A" shows "Stop A".
     */
    public void renderInfoWindow(Marker marker, View view) {
        TextView tvTitle = view.findViewById(R.id.tv_station);
        String title;
        if (marker == null) {
            tvTitle.setText("");
        } else {
            if (!TextUtils.isEmpty(marker.getTitle())) {
                title = marker.getTitle();
            } else if (!TextUtils.isEmpty(marker.getSnippet())) {
                title = marker.getSnippet();
            } else {
                title = "";
            }
            if (!TextUtils.isEmpty(title)) {
                SpannableString titleText = new SpannableString(title);
                tvTitle.setText(titleText);
            } else {
                tvTitle.setText("");
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the map's default marker-click handling in place.
        return false;
    }

    @Override
    public void showLocation(LocationInfo location) {
        if (location == null) {
            return;
        }
        // Centres on the reported location with fixed zoom 15, bearing 0 (north up) and tilt 30.
        LatLng currentLatLng = new LatLng(location.getLat(), location.getLng());

        // 构建CameraPosition对象
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(currentLatLng)  // 设置中心点为当前位置
                .zoom(15)  // 设置缩放级别
                .bearing(0)  // 设置方向为0度
                .tilt(30)  // 设置倾斜角度为30度
                .build();

        // 创建AMapOptions对象
        AMapOptions mapOptions = new AMapOptions();
        mapOptions.camera(cameraPosition);
        mMapView.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    @Override
    public void onZoomChanged(float zoom) {
        updateZoomButtons(zoom);
    }

    private void updateZoomButtons(float zoom) {
        // 19 and 3 are treated as the zoom limits, and only exact equality counts; for example,
        // 18.5 leaves both buttons enabled.
        if (zoom == 19) {
            mBtnZoomIn.setEnabled(false);
            mBtnZoomOut.setEnabled(true);
        } else if (zoom == 3) {
            mBtnZoomIn.setEnabled(true);
            mBtnZoomOut.setEnabled(false);
        } else {
            mBtnZoomIn.setEnabled(true);
            mBtnZoomOut.setEnabled(true);
        }
    }
}
