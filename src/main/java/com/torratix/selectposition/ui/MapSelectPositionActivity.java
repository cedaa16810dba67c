/*
 * A map screen where the user picks a point by panning. The presenter first reports the device
 * location, and the view centres the map on it. Each finished camera move sends the map centre to
 * the presenter for reverse geocoding. The resolved item is stored and its name shown. Confirm
 * returns only an item that has actually been resolved, so tapping it before the first result does
 * nothing.
 */
package com.torratix.selectposition.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.google.gson.Gson;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.bean.CommonPositionInfo;
import com.torratix.dtcommon.bean.LocationInfo;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.map.IBusCloudMapView;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.selectposition.R;
import com.torratix.selectposition.presenter.LocationContract;
import com.torratix.selectposition.presenter.LocationPresenter;

/**
 * Picks a position on the map: starts at the user's location, names the point under the map's
 * centre after each move, and returns it (JSON of CommonPositionInfo.ItemsBean) on confirm.
 */
public class MapSelectPositionActivity extends BaseMvpActivity implements LocationContract.PaymentView {
    private IBusCloudMapView mapView;
    private TextView tvPosition;
    /**
     * Last item the presenter resolved for the map centre, replaced on every result; it stays null
     * until the first lookup returns.
     */
    private CommonPositionInfo.ItemsBean picked;

    @Override
    protected BasePresenter initPresenter() {
        return new LocationPresenter(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_map_select_position;
    }

    @Override
    public void initView() {
        mapView = findViewById(R.id.map_select_view);
        tvPosition = findViewById(R.id.tv_select_position);
        // The map view's lifecycle is driven by hand: it is created here, before its listener is
        // set, and destroyed in onDestroy.
        mapView.onCreate(savedInstanceState);
        mapView.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition position) {
            }

            // Only a settled camera is geocoded, so a drag triggers one lookup at its end rather
            // than one per movement; the target is the map centre.
            @Override
            public void onCameraChangeFinish(CameraPosition position) {
                ((LocationPresenter) mPresenter).reverseGeocodePoint(new LatLonPoint(position.target.latitude, position.target.longitude));
            }
        });
        ((LocationPresenter) mPresenter).requestCurrentLocation();
    }

    @Override
    public void initOnClick() {
        findViewById(R.id.tv_select_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Confirm is ignored while nothing is resolved; the result carries the item as Gson JSON
        // under CategoryManager.KEY_FORRESULT_INFO.
        if (v.getId() == R.id.tv_select_confirm && picked != null) {
            setResult(RESULT_OK, new Intent().putExtra(CategoryManager.KEY_FORRESULT_INFO, new Gson().toJson(picked)));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The map view is torn down before the base activity finishes its own destruction.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void showLocation(LocationInfo locationInfo) {
        // Centres on the reported location at zoom level 17.
        mapView.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(locationInfo.getLat(), locationInfo.getLng()), 17f));
    }

    @Override
    public void showLocationError() {
        AppUtils.showToast("定位失败");
    }

    @Override
    public void showLoading(boolean show) {
        if (show) showDialog();
        else dismissDialog();
    }

    @Override
    public void showPosition(CommonPositionInfo.ItemsBean itemsBean) {
        // Overwritten on each result, so confirm returns whatever the latest camera stop resolved
        // to.
        picked = itemsBean;
        tvPosition.setText(itemsBean.getName());
    }

    @Override
    public void showError() {
        AppUtils.showToast("获取地址失败");
    }
}
