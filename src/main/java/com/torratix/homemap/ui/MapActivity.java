/*
 * Shows a map screen: a transparent header with back and search controls over an embedded map
 * fragment, plus a panel of nearby items. initView styles the header, adds the map fragment, moves
 * the camera and asks the presenter for data, which comes back through setItems and showAdvert. A
 * new intent reruns the injection and camera update on the fragment that already exists.
 * mapFragment and searchLocation are shared by initView, updateMapCamera and the fragment
 * listener.
 */
package com.torratix.homemap.ui;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.base.BaseView;
import com.torratix.dtcommon.bean.SearchLocationInfo;
import com.torratix.dtcommon.manager.CacheManager;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.ui.view.DtSearchBar;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.SpUtils;
import com.torratix.homemap.R;
import com.torratix.homemap.R2;
import com.torratix.homemap.bean.IbusMapConfig;
import com.torratix.homemap.bean.MapPeripheryMultipleItem;
import com.torratix.homemap.bean.MapSurroundingAd;
import com.torratix.homemap.mvp.MapContract;
import com.torratix.homemap.contract.MapPresenter;
import com.torratix.homemap.ui.view.MapPeripheryTipView;
import com.torratix.homemap.ui.view.MapPeripheryView;
import com.torratix.skinloader.manager.SkinLoaderManager;
import com.torratix.ui.iconfont.IconFontView;
import com.torratix.ui.textview.DtShapeTextView;

import java.util.List;

/**
 * 功能：地图Activity
 */
public class MapActivity extends BaseMvpActivity implements BaseView, MapContract.MapView {

    @BindView(R2.id.ifv_back)
    IconFontView mIfvBack;
    @BindView(R2.id.dtSearchBar)
    DtSearchBar mDtSearchBar;

    @BindView(R2.id.dtSearchBarTv)
    DtShapeTextView mDtSearchBarTv;
    @BindView(R2.id.map_periphery)
    MapPeripheryView mMapPeriphery;
    @BindView(R2.id.tip_periphery_view)
    MapPeripheryTipView mPeripheryTipView;
    @BindView(R2.id.layout_map_header)
    ConstraintLayout header;

    @BindView(R2.id.layout_dtSearchBar)
    ConstraintLayout mDtSearchBarVg;


    /**
     * Picks the path in updateMapCamera: true zooms to searchLocation, false starts a bus-station
     * periphery search instead.
     */
    boolean showMyLocation;

    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Split out from initPresenter so a subclass can supply its own presenter; reloadData and
     * setItems cast mPresenter to MapPresenter.
     */
    protected MapPresenter createPresenter() {
        return new MapPresenter(this);
    }

    @Override
    public void statusBarColor(boolean isSearch) {
        SkinLoaderManager.getInstance().applyStatusBar(this);

    }

    @Override
    public int initLayout() {
        return R.layout.activity_map;
    }


    private HomeMapFragment mapFragment;

    @Override
    public void initView() {
        CategoryManager.inject(this);

        RelativeLayout.LayoutParams lp;

        // The params are cast to RelativeLayout.LayoutParams, so the header must sit in a
        // RelativeLayout; the top margin becomes status bar height plus 5dp, and is left alone
        // when the height lookup returns -1.
        lp = (RelativeLayout.LayoutParams) header.getLayoutParams();
        int statusHeight = AppUtils.getStatusBarHeight(this);
        if (-1 != statusHeight) {
            lp.topMargin = statusHeight + AppUtils.dp2px(5.0f);
            header.setLayoutParams(lp);
        }
        header.setBackgroundColor(0x00000000);


        mDtSearchBarTv.setShapeStrokeWidth(1);
        mDtSearchBarTv.setShapeStrokeColorResourceId(R.color.C1F000000);
        mDtSearchBarTv.setShapeColorAlpha(1.0f);
        mDtSearchBarTv.setShapeColor(R.color.CFFFFFF);

        mDtSearchBarVg.getLayoutParams().height = AppUtils.dp2px(40.0f);

        // The map starts at whatever searchLocation holds at this point; the location, zoom and
        // change buttons are revealed only when the fragment reports the map is ready.
        mapFragment = HomeMapFragment.newInstance(new IbusMapConfig().
                setmLatLng(searchLocation)
                .setShowTip(true), new HomeMapFragment.MapFragmentListener() {
            @Override
            public void onMapReady() {
                mapFragment.setLocationVisible(true).setZoomVisible(true).setChangeVisible(true);
            }

            @Override
            public void onMapClick() {

            }

            @Override
            public boolean shouldShowLocation() {
                return true;
            }

            @Override
            public boolean shouldShowZoom() {
                return true;
            }
        });
        // The fragment is added before updateMapCamera runs, because that method returns early
        // while mapFragment is null.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.content_map, mapFragment)
                .show(mapFragment)
                .commit();
        updateMapCamera();
        reloadData();

    }

    /**
     * Example: with showMyLocation true and a search location set, the camera animates to that
     * point at zoom 15; with it true and no location, nothing moves.
     */
    private void updateMapCamera() {
        if (mapFragment == null) {
            return;
        }

        if (showMyLocation) {
            if (searchLocation != null) {
                mapFragment.getMapView().animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(searchLocation.getLat(), searchLocation.getLng()), 15f));
            }
        } else {
            String title = getResources().getString(R.string.busstation);
            mapFragment.searchPeriphery(title);
        }
    }

    SearchLocationInfo searchLocation;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent so later getIntent calls see this one; the fragment
        // is reused and only the injection and camera update run again.
        setIntent(intent);

        CategoryManager.inject(this);
        updateMapCamera();
    }

    @Override
    public void initOnClick() {
        mDtSearchBar.setOnClickListener(this);
        mIfvBack.setOnClickListener(this);
        mPeripheryTipView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.dtSearchBar) {
            CategoryManager.openSearch(true);

        } else if (i == R.id.ifv_back) {
            finish();

        } else if (i == R.id.tip_periphery_view) {
            mPeripheryTipView.setVisibility(View.GONE);

        }
    }

    /**
     * Drops the fragment and header references and clears the CacheManager cache after the base
     * teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapFragment = null;
        header = null;
        CacheManager.getInstance().clear();
    }

    /**
     * An empty list still shows the panel but leaves the fragment flag, the panel items, the
     * advert load and the tip untouched.
     */
    @Override
    public void setItems(List<MapPeripheryMultipleItem> data) {

        mMapPeriphery.setVisibility(View.VISIBLE);

        if (mapFragment != null && data.size() != 0) {
            mapFragment.setPeripheryVisible(true);
        }

        if (mMapPeriphery != null && data.size() != 0) {
            mMapPeriphery.setItems(data);
            ((MapPresenter) mPresenter).loadAdvert();
            showPeripheryTip();
        }
    }

    @Override
    public void showAdvert(MapSurroundingAd advert) {
        if (mMapPeriphery != null)
            mMapPeriphery.showAdvert(advert);
    }

    /**
     * Asks the presenter to load the periphery data; called once from initView and public so it
     * can be triggered again.
     */
    public void reloadData() {
        ((MapPresenter) mPresenter).loadData();
    }

    public void setFragmentAlpha(float f) {
        if (mapFragment != null)
            mapFragment.setMapAlpha(f);
    }

    /**
     * The preference flag shows the tip once: it is written only when the view exists and is made
     * visible, so a null view leaves the tip for a later call.
     */
    public void showPeripheryTip() {
        if (!SpUtils.getBoolean("is_showed_map_periphery_tip", false)) {
            if (mPeripheryTipView != null) {
                mPeripheryTipView.setVisibility(View.VISIBLE);
                SpUtils.putBoolean("is_showed_map_periphery_tip", true);
            }
        }
    }


}
