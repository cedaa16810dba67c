/*
 * A station page driven by the intent's routeInfo extra. That extra's parameter map is passed to
 * the presenter to load the station, and its name, favourite state and passing lines are rendered
 * as TextViews built in code. Each line row offers forward and reverse entries. Tapping one
 * requests that line's detail and records the line in history; the detail fills a separate line
 * panel. The favourite toggle adds or removes through the presenter, then reloads the station
 * quietly to refresh its state.
 */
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
import com.torratix.dtcommon.bean.RoutesBean;
import com.torratix.dtcommon.bean.StationDetailRouteInfo;
import com.torratix.stationdetail.R;
import com.torratix.stationdetail.presenter.StationDetailContract;
import com.torratix.stationdetail.presenter.StationDetailPresenter;

import java.util.HashMap;

/**
 * 站点详情：站名、收藏、经过该站的线路（正向/反向），opened by CategoryManager.openStationDetailPage
 * with the stop ids in routeInfo's map.
 */
public class StationDetailActivity extends BaseMvpActivity<StationDetailPresenter> implements StationDetailContract.View2 {

    private TextView tvTitle, tvFavourite;
    private LinearLayout llRoutes, llLine;
    /**
     * Last loaded station; it stays null until the first result, which keeps the favourite button
     * inert.
     */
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
        llLine = findViewById(R.id.ll_line);
        StationDetailRouteInfo info = (StationDetailRouteInfo) getIntent().getSerializableExtra("routeInfo");
        // Without a routeInfo map nothing is requested, and the page stays empty.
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
        // Favouriting works only once a station with at least one passing line has loaded.
        if (v == tvFavourite && station != null && !station.getBusStationSimpleInfo().isEmpty()) {
            if (station.isFavourit()) {
                mPresenter.removeFavourite(station.getFavouritId());
            } else {
                StationDetailRouteInfo info = (StationDetailRouteInfo) getIntent().getSerializableExtra("routeInfo");
                // stopId may hold several comma-separated ids, and only the first is used; for
                // example "12,34" favourites 12. "1" is passed as createdBy.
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
        llLine.removeAllViews();
        // Only the first route of the first item is shown. Its stop list may be null, which the
        // loop condition checks on every pass.
        RoutesBean line = info.getItems().get(0).getRoutes().get(0);
        llLine.addView(text(line.getRoute().getRouteName() + " " + line.getRoute().getOrigin() + "→" + line.getRoute().getTerminal()));
        for (int i = 0; line.getStops() != null && i < line.getStops().size(); i++) {
            llLine.addView(text((i + 1) + ". " + line.getStops().get(i).getRouteStop().getStopName()));
        }
    }

    @Override
    public void onRequestStart() {
    }

    @Override
    public void onRequestFailed() {
        // A failure is shown only in the title; the route and line panels keep whatever they
        // already showed.
        tvTitle.setText(R.string.station_load_failed);
    }

    @Override
    public void showStationInfo(HandledBusStationInfo info) {
        station = info;
        tvTitle.setText(info.getStationName());
        tvFavourite.setText(info.isFavourit() ? R.string.station_favourite_remove : R.string.station_favourite_add);
        // Rows are rebuilt from scratch on each result, so the reload after a favourite change
        // does not duplicate lines.
        llRoutes.removeAllViews();
        for (BusStationSimpleInfo route : info.getBusStationSimpleInfo()) {
            LinearLayout row = new LinearLayout(this);
            row.addView(text(route.getTitle()));
            addDirection(row, R.string.station_forward, route.getForward());
            addDirection(row, R.string.station_reverse, route.getReverse());
            llRoutes.addView(row);
        }
    }

    private TextView text(String s) {
        TextView tv = new TextView(this);
        tv.setText(s);
        return tv;
    }

    /** 正向/反向: a tap shows that direction of the line at this stop and records the line in history. */
    private void addDirection(LinearLayout row, int label, final RoutesBean route) {
        // A line with no route in this direction gets no entry.
        if (route == null) {
            return;
        }
        TextView tv = text(getString(label));
        tv.setPadding(24, 0, 0, 0);
        tv.setOnClickListener(v -> {
            HashMap<String, String> map = new HashMap<>();
            map.put("routeId", route.getRoute().getRouteId());
            // Uses the same first-of-list stop id as the favourite action.
            map.put("stopId", routeInfo().getMap().get("stopId").split(",")[0]);
            mPresenter.loadLineDetail(map);
            HashMap<String, String> history = new HashMap<>();
            // History entries for lines use type "2", with the route name as content and the route
            // id as info.
            history.put("type", "2");
            history.put("content", route.getRoute().getRouteName());
            history.put("info", route.getRoute().getRouteId());
            mPresenter.addHistory(history);
        });
        row.addView(tv);
    }

    private StationDetailRouteInfo routeInfo() {
        return (StationDetailRouteInfo) getIntent().getSerializableExtra("routeInfo");
    }

    @Override
    public void onFavouriteAdded(AddFavouritInfo info) {
        StationDetailRouteInfo routeInfo = (StationDetailRouteInfo) getIntent().getSerializableExtra("routeInfo");
        // Reloading with showLoading false refreshes the favourite label without a dialog; the
        // info argument is not read.
        mPresenter.loadStationInfo(routeInfo.getMap(), false);
    }

    @Override
    public void onFavouriteRemoved() {
        // Removal reuses the same quiet reload, so both toggles end in a fresh station result.
        onFavouriteAdded(null);
    }
}
