/*
 * Presents a bus station screen: it fetches line detail, station info and station stops, records
 * history and adds or removes favourites. Each load builds a service from the Retrofit singleton,
 * runs the call on the io scheduler, hands results to the main thread and composes with the view's
 * lifecycle binding. Station responses are first flattened into a HandledBusStationInfo by
 * fillSimpleInfos, off the main thread. Observer callbacks check getView() before calling the
 * stored view, and loading-indicator calls are paired so each one that shows it also hides it on
 * success or error.
 */
package com.torratix.stationdetail.presenter;

import android.text.TextUtils;

import com.torratix.dtcommon.base.BaseObserver;
import com.torratix.dtcommon.bean.AddFavouritInfo;
import com.torratix.dtcommon.bean.AddHistoryInfo;
import com.torratix.dtcommon.bean.BusStationInfo;
import com.torratix.dtcommon.bean.BusStationSimpleInfo;
import com.torratix.dtcommon.bean.BuslineDetailInfo;
import com.torratix.dtcommon.bean.CommonResult;
import com.torratix.dtcommon.bean.HandledBusStationInfo;
import com.torratix.dtcommon.bean.HistoryInfo;
import com.torratix.dtcommon.bean.RoutesBean;
import com.torratix.dtcommon.bean.StopsBean;
import com.torratix.dtcommon.net.retrofit.RetrofitManager;
import com.torratix.dtcommon.net.retrofit.cache.ApiService;
import com.torratix.dtcommon.net.retrofit.cache.LocalDataCache;
import com.torratix.dtcommon.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class StationDetailPresenter extends StationDetailContract.BasePresenter {

    /**
     * View set once in the constructor; every observer below calls it directly after checking
     * getView().
     */
    private StationDetailContract.View2 view;

    public StationDetailPresenter(StationDetailContract.View2 view) {
        this.view = view;
    }

    @Override
    public void loadLineDetail(Map<String, String> stringMap) {
        // The indicator is shown in onSubscribe, before the request runs, and hidden in both
        // onNext and onError, so it never stays visible after a finished request.
        RetrofitManager.getInstance().create(ApiService.class).getBuslineDetail(stringMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindLifecycle(view)).subscribe(new BaseObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                if (getView() != null) {
                    view.setLoadingVisible(true);
                }
            }

            @Override
            public void onNext(Object object) {
                // The cast assumes the service emits a BuslineDetailInfo; any other type would
                // throw here.
                showDetail((BuslineDetailInfo) object);
            }

            @Override
            public void onError(Throwable e) {
                // Lets BaseObserver do its own error handling before the view hides the indicator.
                super.onError(e);
                if (getView() != null) {
                    view.setLoadingVisible(false);
                }
            }

            private void showDetail(BuslineDetailInfo info) {
                if (getView() != null) {
                    view.setLoadingVisible(false);
                    view.showBuslineDetail(info);
                }
            }
        });
    }

    @Override
    public void loadStationInfo(Map<String, String> stringMap, final boolean showLoading) {
        // The map step sits before observeOn, so the flattening below runs before results are
        // switched to the main thread.
        RetrofitManager.getInstance().create(ApiService.class).getStationInfo(stringMap).map(new Function<BusStationInfo, HandledBusStationInfo>() {
            @Override
            public HandledBusStationInfo apply(BusStationInfo info) throws Exception {

                HandledBusStationInfo handledBusStationInfo = new HandledBusStationInfo();
                // Each flag depends on the one before, so later getters are only reached when the
                // earlier levels are non-null and non-empty; only the first item and its first
                // stop supply favourite state and name.
                boolean itemsNotNull = info != null && info.getItems() != null && !info.getItems().isEmpty() && info.getItems().get(0) != null;
                boolean stopsNotNull = itemsNotNull && info.getItems().get(0).getStops() != null && !info.getItems().get(0).getStops().isEmpty() && info.getItems().get(0).getStops().get(0) != null;
                boolean stopNotNull = stopsNotNull && info.getItems().get(0).getStops().get(0).getStop() != null;
                // With no usable stop the favourite id falls back to 0 and the favourite flag to
                // false.
                handledBusStationInfo.setFavouritId(stopNotNull ? info.getItems().get(0).getStops().get(0).getStop().getFavoriteId() : 0);
                handledBusStationInfo.setFavourit(stopNotNull && info.getItems().get(0).getStops().get(0).getStop().isFavorite());
                // A missing or empty stop name becomes "" rather than null.
                handledBusStationInfo.setStationName(itemsNotNull && !TextUtils.isEmpty(info.getItems().get(0).getStopName()) ? info.getItems().get(0).getStopName() : "");

                // Routes are collected from every non-null stop of the first item, not just the
                // first stop.
                List<StopsBean> stopsBeanList = itemsNotNull ? info.getItems().get(0).getStops() : null;
                ArrayList<BusStationSimpleInfo> simpleInfos = new ArrayList<>();

                if (stopsBeanList != null) {
                    for (StopsBean stopsBean : stopsBeanList) {
                        if (stopsBean != null) {
                            List<RoutesBean> routesBeanList = stopsBean.getRoutes();
                            fillSimpleInfos(routesBeanList, simpleInfos);
                        }
                    }
                }
                // Order comes from BusStationSimpleInfo's own compareTo; the stops variant below
                // skips this sort and keeps insertion order.
                Collections.sort(simpleInfos);
                handledBusStationInfo.setBusStationSimpleInfo(simpleInfos);

                return handledBusStationInfo;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindLifecycle(view)).subscribe(new BaseObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                // onRequestStart fires on every request, while the indicator is tied to
                // showLoading so a silent refresh leaves it untouched.
                if (getView() != null) {
                    view.onRequestStart();
                    if (showLoading) {
                        view.setLoadingVisible(true);
                    }
                }
            }

            @Override
            public void onNext(Object object) {
                showStationInfo((HandledBusStationInfo) object);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() != null) {
                    // Failure is reported whatever showLoading is; only the indicator call depends
                    // on it.
                    view.onRequestFailed();
                    if (showLoading) {
                        view.setLoadingVisible(false);
                    }
                }
            }

            private void showStationInfo(HandledBusStationInfo info) {
                if (getView() != null) {
                    // Hides the indicator only if this request showed it, matching onSubscribe.
                    if (showLoading) {
                        view.setLoadingVisible(false);
                    }
                    view.showStationInfo(info);
                }
            }
        });
    }

    @Override
    public void loadStationStops(Map<String, String> stringMap, final boolean showLoading) {
        // Same flattening as loadStationInfo, except no favourite id is set and the route list is
        // left unsorted.
        RetrofitManager.getInstance().create(ApiService.class).getStationStops(stringMap).map(new Function<BusStationInfo, HandledBusStationInfo>() {
            @Override
            public HandledBusStationInfo apply(BusStationInfo info) throws Exception {
                HandledBusStationInfo handledBusStationInfo = new HandledBusStationInfo();
                boolean itemsNotNull = info != null && info.getItems() != null && !info.getItems().isEmpty() && info.getItems().get(0) != null;
                boolean stopsNotNull = itemsNotNull && info.getItems().get(0).getStops() != null && !info.getItems().get(0).getStops().isEmpty() && info.getItems().get(0).getStops().get(0) != null;
                boolean stopNotNull = stopsNotNull && info.getItems().get(0).getStops().get(0).getStop() != null;
                handledBusStationInfo.setFavourit(stopNotNull && info.getItems().get(0).getStops().get(0).getStop().isFavorite());
                handledBusStationInfo.setStationName(itemsNotNull && !TextUtils.isEmpty(info.getItems().get(0).getStopName()) ? info.getItems().get(0).getStopName() : "");

                List<StopsBean> stopsBeanList = itemsNotNull ? info.getItems().get(0).getStops() : null;
                ArrayList<BusStationSimpleInfo> simpleInfos = new ArrayList<>();

                if (stopsBeanList != null) {
                    for (StopsBean stopsBean : stopsBeanList) {
                        if (stopsBean != null) {
                            List<RoutesBean> routesBeanList = stopsBean.getRoutes();
                            fillSimpleInfos(routesBeanList, simpleInfos);
                        }
                    }
                }

                // The list keeps the order in which fillSimpleInfos first met each route.
                handledBusStationInfo.setBusStationSimpleInfo(simpleInfos);

                return handledBusStationInfo;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindLifecycle(view)).subscribe(new BaseObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                if (getView() != null) {
                    view.onRequestStart();
                    if (showLoading) {
                        view.setLoadingVisible(true);
                    }
                }
            }

            @Override
            public void onNext(Object object) {
                showStationInfo((HandledBusStationInfo) object);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() != null) {
                    view.onRequestFailed();
                    if (showLoading) {
                        view.setLoadingVisible(false);
                    }
                }
            }

            private void showStationInfo(HandledBusStationInfo info) {
                if (getView() != null) {
                    if (showLoading) {
                        view.setLoadingVisible(false);
                    }
                    view.showStationInfo(info);
                }
            }
        });
    }

    @Override
    public void addHistory(Map<String, String> stringMap) {
        // Tourists get the entry saved only in the local cache, with no request; signed-in users
        // post it to the server.
        if (isTourist()) {
            HistoryInfo.ItemsBean historyBean = new HistoryInfo.ItemsBean();
            // Local entries are typed 1 and take their text from the map's "content" key, which
            // may be null if the key is absent.
            historyBean.setType(1);
            historyBean.setContent(stringMap.get("content"));
            LocalDataCache.getInstance().saveHistoryItem(historyBean);
        } else {
            // No view callbacks run for this request, and errors go to BaseObserver's default
            // onError.
            RetrofitManager.getInstance().create(ApiService.class).addHistory(stringMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindLifecycle(view)).subscribe(new BaseObserver() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Object object) {
                    // The response is cast to AddHistoryInfo, but showHistory does nothing with
                    // it.
                    showHistory((AddHistoryInfo) object);
                }

                private void showHistory(AddHistoryInfo info) {

                }
            });
        }
    }

    @Override
    public void addFavourite(int keyId, String createdBy) {
        // On success the view gets the returned AddFavouritInfo; errors are left to BaseObserver
        // with no view callback.
        RetrofitManager.getInstance().create(ApiService.class).addFavourite(keyId, createdBy).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindLifecycle(view)).subscribe(new BaseObserver() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object object) {
                showFavourite((AddFavouritInfo) object);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            private void showFavourite(AddFavouritInfo info) {
                if (getView() != null) {
                    view.onFavouriteAdded(info);
                }
            }
        });
    }

    @Override
    public void removeFavourite(int id) {
        // The id is sent as a string along with a fixed true argument; the view is told of the
        // removal without reading the CommonResult.
        RetrofitManager.getInstance().create(ApiService.class).removeFavourite(String.valueOf(id), true).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindLifecycle(view)).subscribe(new BaseObserver() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object object) {
                showRemoveResult((CommonResult) object);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            private void showRemoveResult(CommonResult info) {
                if (getView() != null) {
                    view.onFavouriteRemoved();
                }
            }
        });
    }

    // Groups routes by route name; direction 4 fills the forward route, direction 5 the reverse one.
    private void fillSimpleInfos(List<RoutesBean> routesBeanList, ArrayList<BusStationSimpleInfo> simpleInfos) {
        // A null route list adds nothing.
        if (routesBeanList != null) {
            for (RoutesBean routesBean : routesBeanList) {
                boolean routeNotNull = routesBean != null && routesBean.getRoute() != null;
                // A fresh entry starts with isForward true and is used as a probe for the contains
                // check.
                BusStationSimpleInfo simpleInfo = new BusStationSimpleInfo();

                // Null routes and empty names both give the title "", so they fall into one shared
                // group.
                simpleInfo.title = routeNotNull && !TextUtils.isEmpty(routesBean.getRoute().getRouteName()) ? routesBean.getRoute().getRouteName() : "";
                simpleInfo.isForward = true;

                // contains relies on BusStationSimpleInfo.equals. For routes "12" direction 4 then
                // "12" direction 5, the first adds a new entry with forward set, and the second
                // hits the else branch and fills reverse on that entry.
                if (!simpleInfos.contains(simpleInfo)) {
                    // A direction other than 4 or 5 still adds the entry, with neither forward nor
                    // reverse set.
                    if (routeNotNull && routesBean.getRoute().getDirection() == 4) {
                        simpleInfo.forward = routesBean;
                    } else if (routeNotNull && routesBean.getRoute().getDirection() == 5) {
                        simpleInfo.reverse = routesBean;
                    }
                    simpleInfos.add(simpleInfo);
                } else {
                    // Every entry whose title matches is updated, so a later route with the same
                    // direction replaces an earlier one.
                    for (BusStationSimpleInfo simpleInfo1 : simpleInfos) {

                        if (simpleInfo1.title.equals(simpleInfo.title)) {
                            if (routeNotNull && routesBean.getRoute().getDirection() == 4) {
                                simpleInfo1.forward = routesBean;
                            } else if (routeNotNull && routesBean.getRoute().getDirection() == 5) {
                                simpleInfo1.reverse = routesBean;
                            }
                        }
                    }
                }
            }
        }
    }

}
