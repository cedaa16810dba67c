/*
 * Loads nearby stations and stop routes for the bus views, and keeps route collections in a
 * CollectCache. loadStations first asks for city info at the current coordinates and lets
 * applyCityInfo update CityManager. Only then does it request stations at the effective
 * coordinates, so a newly saved city changes where stations are searched. Results and failures
 * both go into the stations LiveData, a failure as an empty list. loadStopRoutes instead returns
 * its request for the caller to subscribe to, and the collect methods pass straight through to the
 * cache.
 */
package com.torratix.home.view.bus;

import androidx.lifecycle.MutableLiveData;

import com.torratix.dtcommon.base.BaseViewModel;
import com.torratix.dtcommon.base.BaseConsumer;
import com.torratix.dtcommon.bean.BusBean;
import com.torratix.dtcommon.bean.CitiesInfo;
import com.torratix.dtcommon.manager.CityManager;
import com.torratix.dtcommon.net.retrofit.RetrofitManager;
import com.torratix.dtcommon.net.retrofit.cache.ApiService;
import com.torratix.dtcommon.net.retrofit.cache.CollectCache;
import com.torratix.home.service.DynamicHomeService;
import com.torratix.home.view.bus.bean.StationBean;
import com.torratix.home.view.bus.bean.StationResult;
import com.torratix.home.view.bus.bean.StopResult;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BusViewModel extends BaseViewModel {
    private CollectCache collectCache = new CollectCache();
    private MutableLiveData<List<StationBean>> stationsLiveData = new MutableLiveData<>();
    private MutableLiveData<StopResult> stopResultLiveData = new MutableLiveData<>();


    public BusViewModel() {
    }

    public MutableLiveData<List<StationBean>> getStations() {
        return stationsLiveData;
    }

    public MutableLiveData<StopResult> getStopResult() {
        return stopResultLiveData;
    }

    /**
     * Coordinates are read when this is called; observeOn moves the later steps, including
     * applyCityInfo, onto the io scheduler.
     */
    private Observable<CitiesInfo> requestCityInfo() {
        return RetrofitManager.getInstance().create(ApiService.class)
                .getCities(CityManager.getInstance().getLatitude(), CityManager.getInstance().getLongitude())
                .observeOn(Schedulers.io());
    }

    /**
     * A null result or item leaves CityManager unchanged, and so does a city the user picked in
     * place of the located one (real location off). With a current city, real location is used
     * and that city is saved. Without one, the first supported city, if any, becomes the saved
     * location, and real location is turned off only when there is a fix: an answer without a
     * fix picks nothing, so the first answer with one still applies.
     */
    private void applyCityInfo(CitiesInfo cities) {
        boolean isSucc = cities != null && cities.getItem() != null && CityManager.getInstance().isUseRealLocation();
        if (isSucc) {
            CitiesInfo.ItemBean.CurrentCityBean currentCityBean = cities.getItem().getCurrentCity();
            CityManager.getInstance().setUseRealLocation(currentCityBean != null || !CityManager.getInstance().hasRealCoordinates());
            if (currentCityBean != null) {
                CityManager.getInstance().setMockLatitude(currentCityBean.getLatitude())
                        .setMockLongitude(currentCityBean.getLongitude())
                        .saveCityCode(currentCityBean.getCode())
                        .saveCurrentCity(currentCityBean.getName(), currentCityBean.isCustombus());
            } else {
                List<CitiesInfo.ItemBean.SupportCitiesBean> supportcitiesBean = cities.getItem().getSupportCities();
                // The first entry must itself be non-null; a null first entry saves nothing, even
                // if later entries exist.
                if (supportcitiesBean != null && (!supportcitiesBean.isEmpty()) && supportcitiesBean.get(0) != null) {
                    CitiesInfo.ItemBean.SupportCitiesBean citiesBean = supportcitiesBean.get(0);
                    CityManager.getInstance().setMockLatitude(citiesBean.getLatitude())
                            .setMockLongitude(citiesBean.getLongitude())
                            .saveCityCode(citiesBean.getCode())
                            .saveCurrentCity(citiesBean.getName(), citiesBean.isCustombus());
                }
            }
        }
    }

    public void loadStations(final int radius, final int maxCount) {
        requestCityInfo().doOnNext(new Consumer<CitiesInfo>() {
            @Override
            public void accept(CitiesInfo citiesInfo) throws Exception {
                applyCityInfo(citiesInfo);
            }
        }).flatMap(new Function<CitiesInfo, ObservableSource<StationResult>>() {
            @Override
            public ObservableSource<StationResult> apply(CitiesInfo citiesInfo) throws Exception {
                // Read after applyCityInfo has run for this answer, so the station search uses any
                // city just saved.
                double lng = CityManager.getInstance().getEffectiveLongitude();
                double lat = CityManager.getInstance().getEffectiveLatitude();
                return RetrofitManager.getInstance().create(DynamicHomeService.class).getNearbyStops(lng, lat, radius, maxCount);
            }
        }).compose(rxSchedulerHelper())
                .subscribe(new BaseConsumer<StationResult>() {
                    @Override
                    public void onNext(StationResult o) {
                        applyResult(o);
                    }

                    public void applyResult(StationResult stationResult) {
                        // Whatever items the answer holds, null included, are passed to observers
                        // as they are.
                        stationsLiveData.setValue(stationResult.getItems());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // A failure becomes an empty list, which AbsBusView treats as no stations,
                        // so it hides itself.
                        stationsLiveData.setValue(new ArrayList<StationBean>());
                    }
                });

    }

    /**
     * stopId may be one id or several ids joined by commas, as AbsBusView sends them.
     */
    public Observable<StopResult> loadStopRoutes(int radius, String stopId) {
        double lng = CityManager.getInstance().getEffectiveLongitude();
        double lat = CityManager.getInstance().getEffectiveLatitude();
        return RetrofitManager.getInstance().create(DynamicHomeService.class).getNearbyStopRoutes(lng, lat, radius, stopId).compose(rxSchedulerHelper());
    }

    /**
     * Keyed by the route id as a string, the same key that removeCollect uses.
     */
    public boolean isCollected(String routeId) {
        return collectCache.isCollected(routeId);
    }

    /**
     * Returns the cache's result as it is; AbsBusView treats -1 as failure for both this method
     * and addCollect.
     */
    public long removeCollect(String routeId) {
        return collectCache.deleteCollect(routeId);
    }


    public long addCollect(BusBean busBean) {
        return collectCache.insertCollect(busBean);
    }
}
