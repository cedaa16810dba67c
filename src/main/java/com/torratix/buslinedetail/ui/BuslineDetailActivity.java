/*
 * Shows one bus route: the route id comes from a "routerInfo" or "routeInfo" intent extra,
 * RoutePresenter.loadRoute fetches it, and showRoute fills the title, a one-row first and last bus
 * timetable, the arrivals list and a numbered stop list. routeId and oppositeId are replaced from
 * each loaded route, so the switch button keeps following the loaded route's opposite direction
 * and the correction button refers to the route on screen. Every list uses a vertical
 * LinearLayoutManager, and the bus type legend gets its adapter once at setup.
 */
package com.torratix.buslinedetail.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torratix.buslinedetail.R;
import com.torratix.buslinedetail.adapter.BusArrivalAdapter;
import com.torratix.buslinedetail.adapter.BusTypeAdapter;
import com.torratix.buslinedetail.adapter.ScheduleAdapter;
import com.torratix.buslinedetail.adapter.TimetableAdapter;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.bean.BusLineInfo;
import com.torratix.dtcommon.bean.BuslineDetailRouterInfo;
import com.torratix.dtcommon.bean.BuslineRouteInfo;
import com.torratix.dtcommon.bean.RoutesBean;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.error_correction.presenter.RouteContract;
import com.torratix.error_correction.presenter.RoutePresenter;

import java.util.Collections;

/**
 * 线路详情：首末班、来车、途经站点、车型图例，opened by CategoryManager.openBusLine /
 * openBuslineDetailPage ("routerInfo") or openBuslineRoutePage ("routeInfo") with the route id.
 */
public class BuslineDetailActivity extends BaseMvpActivity<RoutePresenter> implements RouteContract.View2 {

    private TextView tvTitle, tvCorrect, tvSwitch;
    private RecyclerView rvTimetable, rvArrivals, rvStops;
    private String routeId;
    private String oppositeId;

    @Override
    protected BasePresenter initPresenter() {
        return new RoutePresenter(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_busline_detail;
    }

    @Override
    public void initView() {
        tvTitle = findViewById(R.id.tv_headerTitle);
        tvCorrect = findViewById(R.id.tv_correct);
        tvSwitch = findViewById(R.id.tv_switch);
        rvTimetable = list(R.id.rv_timetable);
        rvArrivals = list(R.id.rv_arrivals);
        rvStops = list(R.id.rv_stops);
        list(R.id.rv_bus_type).setAdapter(new BusTypeAdapter());
        BuslineDetailRouterInfo info = (BuslineDetailRouterInfo) getIntent().getSerializableExtra("routerInfo");
        BuslineRouteInfo route = (BuslineRouteInfo) getIntent().getSerializableExtra("routeInfo");
        // routerInfo takes precedence over routeInfo, and only routerInfo carries an
        // opposite-direction id, so when opened with routeInfo the switch does nothing until a
        // route loads.
        routeId = info != null ? info.getBuslineId() : route != null ? route.getBuslineId() : null;
        oppositeId = info != null ? info.getBuslineOpId() : null;
        tvTitle.setText(info != null ? info.getBuslineName() : route != null ? route.getBuslineName() : "");
        // Without an id nothing is loaded and only the title from the extras shows.
        if (routeId != null) {
            mPresenter.loadRoute(routeId);
        }
    }

    private RecyclerView list(int id) {
        RecyclerView rv = findViewById(id);
        rv.setLayoutManager(new LinearLayoutManager(this));
        return rv;
    }

    @Override
    public void initOnClick() {
        tvCorrect.setOnClickListener(this);
        tvSwitch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == tvCorrect && routeId != null) {
            CategoryManager.openErrorCorrection(routeId);
        } else if (v == tvSwitch && oppositeId != null) {
            // showRoute then replaces both ids with the loaded route's, so the next tap follows
            // that route's opposite id.
            mPresenter.loadRoute(oppositeId);
        }
    }

    @Override
    public void showRoute(RoutesBean bean) {
        RoutesBean.RouteBean r = bean.getRoute();
        routeId = r.getRouteId();
        oppositeId = r.getOppositeId();
        // e.g. name 12, origin A and terminal B give "12 A→B".
        tvTitle.setText(r.getRouteName() + " " + r.getOrigin() + "→" + r.getTerminal());
        rvTimetable.setAdapter(new TimetableAdapter(Collections.singletonList(new BusLineInfo(
                getString(R.string.busline_first_bus, r.getFirstTime()), getString(R.string.busline_last_bus, r.getLastTime())))));
        rvArrivals.setAdapter(new BusArrivalAdapter(bean.getBuses()));
        // A null stop list yields an empty array; names are numbered from 1, e.g. stops X and Y
        // become "1. X" and "2. Y".
        String[] stops = new String[bean.getStops() == null ? 0 : bean.getStops().size()];
        for (int i = 0; i < stops.length; i++) {
            stops[i] = (i + 1) + ". " + bean.getStops().get(i).getRouteStop().getStopName();
        }
        rvStops.setAdapter(new ScheduleAdapter(stops, false));
    }

    @Override
    public void showLoading(boolean show) {
        // Maps the presenter's loading state to the base activity's dialog.
        if (show) showDialog(); else dismissDialog();
    }
}
