package com.torratix.stationdetail.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.bean.AddFavouritInfo;
import com.torratix.dtcommon.bean.BusStationSimpleInfo;
import com.torratix.dtcommon.bean.BuslineDetailInfo;
import com.torratix.dtcommon.bean.HandledBusStationInfo;
import com.torratix.dtcommon.bean.StationDetailRouteInfo;
import com.torratix.stationdetail.R;
import com.torratix.stationdetail.presenter.StationDetailContract;
import com.torratix.stationdetail.presenter.StationDetailPresenter;

/**
 * 站点详情：站名、收藏、经过该站的线路（正向/反向），opened by CategoryManager.openStationDetailPage
 * with the stop ids in routeInfo's map.
 */
public class StationDetailActivity extends BaseMvpActivity<StationDetailPresenter> implements StationDetailContract.View2 {

    private TextView tvTitle, tvFavourite;
    private LinearLayout llRoutes;
    private HandledBusStationInfo station;

    @Override
    protected BasePresenter initPresenter() {
        return new StationDetailPresenter(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_station_detail;
    }

    @Override
    public void initView() {
        tvTitle = findViewById(R.id.tv_headerTitle);
        tvFavourite = findViewById(R.id.tv_favourite);
        llRoutes = findViewById(R.id.ll_routes);
        StationDetailRouteInfo info = (StationDetailRouteInfo) getIntent().getSerializableExtra("routeInfo");
        if (info != null && info.getMap() != null) {
            mPresenter.loadStationInfo(info.getMap(), true);
        }
    }

    @Override
    public void initOnClick() {
        tvFavourite.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == tvFavourite && station != null && !station.getBusStationSimpleInfo().isEmpty()) {
            if (station.isFavourit()) {
                mPresenter.removeFavourite(station.getFavouritId());
            } else {
                StationDetailRouteInfo info = (StationDetailRouteInfo) getIntent().getSerializableExtra("routeInfo");
                mPresenter.addFavourite(Integer.parseInt(info.getMap().get("stopId").split(",")[0]), "1");
            }
        }
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        if (visible) showDialog(); else dismissDialog();
    }

    @Override
    public void showBuslineDetail(BuslineDetailInfo info) {
    }

    @Override
    public void onRequestStart() {
    }

    @Override
    public void onRequestFailed() {
        tvTitle.setText(R.string.station_load_failed);
    }

    @Override
    public void showStationInfo(HandledBusStationInfo info) {
        station = info;
        tvTitle.setText(info.getStationName());
        tvFavourite.setText(info.isFavourit() ? R.string.station_favourite_remove : R.string.station_favourite_add);
        llRoutes.removeAllViews();
        for (BusStationSimpleInfo route : info.getBusStationSimpleInfo()) {
            TextView row = new TextView(this);
            row.setText(route.getTitle() + (route.getForward() != null ? " " + getString(R.string.station_forward) : "")
                    + (route.getReverse() != null ? " " + getString(R.string.station_reverse) : ""));
            llRoutes.addView(row);
        }
    }

    @Override
    public void onFavouriteAdded(AddFavouritInfo info) {
        StationDetailRouteInfo routeInfo = (StationDetailRouteInfo) getIntent().getSerializableExtra("routeInfo");
        mPresenter.loadStationInfo(routeInfo.getMap(), false);
    }

    @Override
    public void onFavouriteRemoved() {
        onFavouriteAdded(null);
    }
}
