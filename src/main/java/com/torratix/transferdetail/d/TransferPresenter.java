/*
 * Runs the data work for the transfer plan screen and reports results to the view given at
 * construction or through bindView. queryRoutes starts an asynchronous AMap bus route search and
 * turns each returned path into a type 1 list item. queryBusStops fetches real-time next-bus info
 * over Retrofit, loadLocation reads the cached location, and saveHistory stores a trip locally
 * and, for non-tourists, on the server. Network and cache calls run on the io scheduler and
 * deliver on the main thread, and each callback that updates the screen first checks getView().
 */
package com.torratix.transferdetail.d;

import android.app.Activity;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.torratix.dtcommon.base.BaseObserver;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.bean.AddHistoryInfo;
import com.torratix.dtcommon.bean.HistoryInfo;
import com.torratix.dtcommon.bean.LocationInfo;
import com.torratix.dtcommon.bean.NextBusByRouteStopIdInfo;
import com.torratix.dtcommon.bean.TransferMultipleItem;
import com.torratix.dtcommon.net.retrofit.RetrofitManager;
import com.torratix.dtcommon.net.retrofit.cache.ApiService;
import com.torratix.dtcommon.net.retrofit.cache.LocalDataCache;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 换乘方案：AMap 公交路径规划（mode 0-5 即 RouteSearch.BusDefault..BusNoSubway），
 * 各方案首条线路的实时公交，定位和出行历史。
 */
public class TransferPresenter extends BasePresenter {

    /**
     * A Retrofit endpoint built on demand in queryBusStops; the params map is sent as URL query
     * parameters.
     */
    interface NextBusApi {
        @GET("bus/getNextBusByRouteStopId")
        Observable<NextBusByRouteStopIdInfo> getNextBusByRouteStopId(@QueryMap Map<String, String> params);
    }

    /**
     * Not final, because bindView swaps it. Callbacks still in flight read this field when they
     * fire, so they report to whichever view is bound at that moment.
     */
    private TransferContract.PaymentView view;

    public TransferPresenter(TransferContract.PaymentView view) {
        this.view = view;
    }

    public void bindView(TransferContract.PaymentView view) {
        this.view = view;
    }

    public void queryRoutes(LatLonPoint dest, final RouteSearch.FromAndTo fromAndTo, int mode, final boolean firstLoad, Activity activity) {
        // Only the first load shows the loading state and, on failure, the empty state. Later
        // searches that fail leave the current list as it is.
        if (firstLoad) {
            view.setLoading(true);
        }
        // A new RouteSearch is created on each call, so an earlier search that is still running
        // delivers its result to its own listener too.
        RouteSearch routeSearch = new RouteSearch(activity);
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult result, int code) {
                // Results that arrive after the view is gone are dropped.
                if (getView() == null) {
                    return;
                }
                // Loading is cleared on every result that reaches the view, even when this search
                // did not set it.
                view.setLoading(false);
                // Any code other than 1000 counts as a failure.
                if (code != 1000) {
                    if (firstLoad) {
                        view.showEmpty();
                    }
                    return;
                }
                ArrayList<TransferMultipleItem> items = new ArrayList<>();
                if (result != null && result.getPaths() != null) {
                    for (BusPath path : result.getPaths()) {
                        // Every path becomes a type 1 plan row carrying the query's start and end
                        // points.
                        items.add(new TransferMultipleItem(1, path, fromAndTo.getFrom(), fromAndTo.getTo()));
                    }
                }
                // An empty result calls showCallCar with false and no URL instead of passing an
                // empty list to onTransferData.
                if (items.isEmpty()) {
                    view.showCallCar(false, null);
                } else {
                    view.onTransferData(items);
                }
            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult result, int code) {
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult result, int code) {
            }

            @Override
            public void onRideRouteSearched(RideRouteResult result, int code) {
            }
        });
        // The search runs asynchronously, and results come back through the listener above.
        routeSearch.calculateBusRouteAsyn(new RouteSearch.BusRouteQuery(fromAndTo, mode, "", 0));
    }

    /**
     * params: {amapRouteId, stopName}
     */
    public void queryBusStops(ArrayMap<String, String> params) {
        // No onError is overridden here, so a failed lookup never reaches onNextBuses.
        RetrofitManager.getInstance().create(NextBusApi.class).getNextBusByRouteStopId(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<NextBusByRouteStopIdInfo>() {
                    // The Disposable is not kept, so this request cannot be cancelled from the
                    // presenter.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NextBusByRouteStopIdInfo info) {
                        if (getView() != null) {
                            view.onNextBuses(info);
                        }
                    }
                });
    }

    /**
     * Advert items (types 3/4) are never inserted by this presenter, so a click on one has no
     * advert to report.
     */
    public void reportAdClick(View adView) {
    }

    /**
     * Exposure is tracked for advert items only; see reportAdClick.
     */
    public void trackExposure(RecyclerView recyclerView) {
    }

    public void loadLocation() {
        // Delivers the cached location to the view; if reading it fails, onError asks the view to
        // start listening for location instead.
        LocalDataCache.getInstance().getLocation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<LocationInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(LocationInfo info) {
                        if (getView() != null) {
                            view.onLocationChanged(info);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            view.startLocationListening();
                        }
                    }
                });
    }

    /**
     * Kept locally; also sent to the server unless the user is a tourist.
     */
    public void saveHistory(HistoryInfo.ItemsBean item) {
        // The trip is saved locally first, so tourists still keep a history on this device.
        LocalDataCache.getInstance().saveHistoryItem(item);
        if (isTourist()) {
            return;
        }
        // Coordinates are sent as strings through String.valueOf, so 31.2 becomes "31.2".
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("type", String.valueOf(item.getType()));
        map.put("content", item.getContent());
        map.put("departureLatitude", String.valueOf(item.getDepartureLatitude()));
        map.put("departureLongitude", String.valueOf(item.getDepartureLongitude()));
        map.put("destinationLatitude", String.valueOf(item.getDestinationLatitude()));
        map.put("destinationLongitude", String.valueOf(item.getDestinationLongitude()));
        // The response is ignored, so a failed upload leaves only the local copy.
        RetrofitManager.getInstance().create(ApiService.class).addHistory(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AddHistoryInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(AddHistoryInfo info) {
                    }
                });
    }
}
