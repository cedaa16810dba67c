/*
 * Shows a list of nearby bus stations, each of which can be expanded to show its routes, and lets
 * the user collect routes. refresh asks BusViewModel for stations; the LiveData observer set up in
 * initData drops stations without routes and passes the rest to showStations. showStations copies
 * them into the list the adapter holds, then reloads routes for every station whose id is in
 * expandedStopIds. Item clicks expand or collapse one station, collect clicks update the route
 * cache, and other item actions go to an outside listener. initData must run before refresh, since
 * refresh uses the view model that initData creates.
 */
package com.torratix.home.view.bus;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.dtcommon.base.BaseConsumer;
import com.torratix.dtcommon.bean.BusBean;
import com.torratix.dtcommon.ui.view.DTDivider;
import com.torratix.dtcommon.ui.view.MultiStateView;
import com.torratix.dynamic.base.BaseDynamicView;
import com.torratix.dynamic.rx.LifecycleBinder;
import com.torratix.home.view.bus.adapter.BusCollectHolder;
import com.torratix.home.view.bus.adapter.StationAdapter;
import com.torratix.home.view.bus.bean.StationBean;
import com.torratix.home.view.bus.bean.StopResult;
import com.torratix.ride_ui.R2;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 描述：公交类型公共view
 */
public abstract class AbsBusView extends BaseDynamicView implements
        BaseQuickAdapter.OnItemClickListener, BaseDynamicView.OnItemActionListener<BusBean>,
        BusCollectHolder.CollectListener {
    /**
     * Search radius handed to the view model both when loading stations and when loading stop
     * routes; MAX_COUNT is the largest number of stations asked for.
     */
    private static final int RADIUS = 1000;
    private static final int MAX_COUNT = 16;
    @BindView(R2.id.tv_title)
    TextView tvTtile;
    @BindView(R2.id.stateView)
    MultiStateView mStateView;
    @BindView(R2.id.rv_station)
    RecyclerView rvStation;
    @BindView(R2.id.dtdivider)
    DTDivider mDivider;

    /**
     * Built over the stations list itself, so showStations and onItemClick change what it shows by
     * editing that list and its StationBean objects and then calling notifyDataSetChanged.
     */
    StationAdapter adapter;

    private BusViewModel viewModel;
    private List<StationBean> stations = new ArrayList<>();
    /**
     * Reused buffer for the filtered observer result; it is cleared on each LiveData change.
     */
    private List<StationBean> stationsWithRoutes = new ArrayList<>();
    /**
     * Stop ids as strings (the number plus an empty string), kept across reloads so that every
     * station the user opened is asked for routes again after the next refresh.
     */
    private Set<String> expandedStopIds = new HashSet<>();
    private OnItemActionListener<BusBean> viewClickListener;
    /**
     * True until the first non-empty station list arrives; while it is true, refresh shows state 3
     * and showStations opens the first station.
     */
    private boolean firstLoad = true;
    /**
     * Read only in initData, so setLoading has an effect only if it is called before initData.
     */
    private boolean loading = false;

    public AbsBusView(Context context) {
        super(context);
    }


    public abstract int getItemLayoutId();

    public abstract int getRouteLayoutId();

    //添加名字
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            tvTtile.setText(title);
        }
    }

    @Override
    protected void initData() {
        viewModel = getViewModel(BusViewModel.class);
        // Each LiveData value, including the empty list posted on a failed load, goes through
        // filterStations to showStations.
        viewModel.getStations().observe(lifecycleOwner, new Observer<List<StationBean>>() {
            @Override
            public void onChanged(List<StationBean> stationBeanList) {
                filterStations(stationBeanList);
            }

            /**
             * 经过筛选操作，过滤掉没有线路的站台
             */
            public void filterStations(List<StationBean> stationBeanList) {
                stationsWithRoutes.clear();
                for (int i = 0; i < stationBeanList.size(); i++) {
                    // A station is kept only when its stop routes list is non-null and non-empty;
                    // for example, of three stations where one has a null list and one an empty
                    // list, only one remains.
                    if (stationBeanList.get(i).getStopRoutes() != null && stationBeanList.get(i).getStopRoutes().size() > 0) {
                        stationsWithRoutes.add(stationBeanList.get(i));
                    }
                }
                showStations(stationsWithRoutes);
            }
        });
        // Hidden until showStations gets a non-empty list.
        setVisibility(GONE);
        mStateView.setViewState(0);
        rvStation.setNestedScrollingEnabled(false);
        // Item and route layouts come from the subclass, and style comes from the base view.
        adapter = new StationAdapter(stations, getItemLayoutId(), getRouteLayoutId(), style);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemActionListener((OnItemActionListener<BusBean>) this);
        adapter.setCollectListener((BusCollectHolder.CollectListener) this);
        rvStation.setAdapter(adapter);
        showLoadingDialog(loading);
    }


    @Override
    public void refresh() {
        if (firstLoad) {
            // The loading state is set only before the first list arrives, so later refreshes keep
            // the current list on screen.
            mStateView.setViewState(3);
        }
        viewModel.loadStations(RADIUS, MAX_COUNT);
    }


    private void showStations(List<StationBean> stations) {
        // An empty list hides the whole view and leaves the adapter's old data and firstLoad as
        // they were.
        if (stations == null || stations.size() == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        mStateView.setViewState(0);
        showLoadingDialog(false);
        // Only the first station in the list is opened automatically, and only once, on the first
        // non-empty load.
        StationBean currentStation = stations.get(0);
        if (firstLoad) {
            firstLoad = false;
            expandedStopIds.add(currentStation.getStopId() + "");
        }
        // Clearing and refilling the adapter's own list, instead of assigning a new one, keeps the
        // adapter pointing at the current data.
        this.stations.clear();
        this.stations.addAll(stations);
        // With no station opened, no routes are needed, so the list is just redrawn; otherwise the
        // routes for all opened stops are fetched in one request.
        if (expandedStopIds.isEmpty()) {
            adapter.notifyDataSetChanged();
        } else {
            viewModel.loadStopRoutes(RADIUS, getStopIdsBySpilt())
                    .doOnNext(new Consumer<StopResult>() {
                        @Override
                        public void accept(StopResult stopResult) throws Exception {
                            // Runs before the subscriber's onNext, so the stations are updated
                            // before the adapter is told to redraw.
                            List<StopResult.ItemsBean> stops = stopResult.getItems();
                            if (stops != null && stops.size() != 0) {
                                int size = stops.size();
                                for (StationBean station : stations) {
                                    for (int i = 0; i < size; i++) {
                                        StopResult.ItemsBean stop = stops.get(i);
                                        // A station is marked open and given routes only when a
                                        // returned stop matches its id and has at least one route.
                                        if (stop != null && station.getStopId() == stop.getStopId()) {
                                            List<BusBean> routes = stop.getRoutes();
                                            if (routes != null && routes.size() > 0) {
                                                station.setExpend(true);
                                                station.setRoutes(routes);
                                            }
                                        }
                                    }
                                    // For every open station, each route's collect flag is reset
                                    // from the view model's cache, so changes made elsewhere show
                                    // up.
                                    if (station.isExpend()) {
                                        //回显收藏状态
                                        for (BusBean busBean : station.getRoutes()) {
                                            busBean.setCollect(viewModel.isCollected(busBean.getRouteId() + ""));
                                        }
                                    }
                                }
                            }
                        }
                    }).as(LifecycleBinder.bindView(this))
                    .subscribe(new BaseConsumer<StopResult>() {
                        @Override
                        public void onNext(StopResult o) {
                            // A null or empty items list still reaches here and redraws the
                            // unchanged stations.
                            adapter.notifyDataSetChanged();
                        }
                    });
        }
    }

    /**
     * stop拼接使用英文逗号 分割
     */
    private String getStopIdsBySpilt() {
        // Joins the ids with commas and trims the last comma; for example, ids 12 and 34 give
        // 12,34 or 34,12, since a HashSet has no order, and an empty set gives an empty string.
        StringBuilder builder = new StringBuilder();
        for (String stopId : expandedStopIds) {
            builder.append(stopId).append(",");
        }
        if (builder.toString().endsWith(",")) {
            return builder.substring(0, builder.length() - 1);
        }
        return builder.toString();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Guards against a click position outside the current list.
        if (position >= stations.size()) {
            return;
        }
        StationBean station = stations.get(position);
        String stopId = station.getStopId() + "";
        // Collapsing needs no request: the station is closed and its id dropped, so the next
        // refresh will not fetch its routes.
        if (station.isExpend()) {
            expandedStopIds.remove(stopId);
            station.setExpend(false);
            this.adapter.notifyDataSetChanged();
        } else {
            // Opening fetches routes for this one stop and reads only the first returned item.
            viewModel.loadStopRoutes(RADIUS, stopId)
                    .doOnNext(new Consumer<StopResult>() {
                        @Override
                        public void accept(StopResult stopResult) throws Exception {
                            // The open flag is flipped as soon as an answer arrives, before its
                            // items are checked.
                            station.setExpend(!station.isExpend());
                            List<StopResult.ItemsBean> stops = stopResult.getItems();
                            if (stops == null || stops.size() == 0) {
                                return;
                            }
                            StopResult.ItemsBean stop = stops.get(0);
                            if (stop == null) {
                                return;
                            }
                            List<BusBean> routes = stop.getRoutes();
                            if (routes != null && routes.size() > 0) {
                                station.setRoutes(stop.getRoutes());
                                // The id is remembered only when routes came back, so a stop with
                                // no routes is not requested again on refresh.
                                expandedStopIds.add(stopId);
                                for (BusBean busBean : routes) {
                                    busBean.setCollect(viewModel.isCollected(busBean.getRouteId() + ""));
                                }
                            }
                        }
                    }).as(LifecycleBinder.bindView(this))
                    .subscribe(new BaseConsumer<StopResult>() {
                        @Override
                        public void onNext(StopResult o) {
                            AbsBusView.this.adapter.notifyDataSetChanged();
                        }
                    });
        }
    }

    @Override
    public void onCollectChanged(View view, boolean status, BusBean busBean) {
        long result;
        // The current flag decides the direction: a collected route is removed from the cache, and
        // any other route is added.
        if (busBean.isCollect()) {
            result = viewModel.removeCollect(busBean.getRouteId() + "");
        } else {
            result = viewModel.addCollect(busBean);
        }
        // The view model returns -1 on failure, and then the flag and the list stay unchanged;
        // otherwise the flag flips and the list redraws.
        if (result != -1L) {
            busBean.setCollect(!busBean.isCollect());
            adapter.notifyDataSetChanged();
        }
    }


    public void setOnViewClickListener(OnItemActionListener<BusBean> viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    @Override
    public void onAction(View view, BusBean data, int actionType) {
        // Actions from the adapter are forwarded to the listener set through
        // setOnViewClickListener, and are dropped when none is set.
        if (viewClickListener != null) {
            viewClickListener.onAction(view, data, actionType);
        }
    }

    @Override
    public void onDestory() {
        super.onDestory();
        // firstLoad is not reset here, so after this no station is opened automatically on later
        // loads.
        expandedStopIds.clear();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setTitleShow(boolean isShow) {
        if (isShow) {
            tvTtile.setVisibility(VISIBLE);
        } else {
            tvTtile.setVisibility(GONE);
        }
    }
}
