/*
 * Home module for nearby metro stations. MetroViewModel finds a position and fetches the stations
 * near it. Its LiveData drives showMetros, which rebuilds one row per station into a LinearLayout
 * and hides the module when there are none. Subclasses only supply the frame and row layouts.
 * initData must run before refresh has any effect, because the view model is created there.
 */
package com.torratix.home.view.metro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.torratix.dtcommon.base.BaseConsumer;
import com.torratix.dtcommon.base.BaseViewModel;
import com.torratix.dtcommon.bean.CitiesInfo;
import com.torratix.dtcommon.bean.MetroInfo;
import com.torratix.dtcommon.manager.CityManager;
import com.torratix.dtcommon.net.retrofit.RetrofitManager;
import com.torratix.dtcommon.net.retrofit.cache.ApiService;
import com.torratix.dynamic.base.BaseDynamicView;
import com.torratix.home.service.HomeModuleService;
import com.torratix.ride_ui.R;

import io.reactivex.Observable;

import java.util.List;

/**
 * 附近地铁站模块：每个站一行（站名、线路），点击交给 OnItemActionListener
 */
public abstract class AbsMetroView extends BaseDynamicView {

    private LinearLayout container;
    private OnItemActionListener<MetroInfo> viewClickListener;
    /**
     * Null until initData, which is why refresh checks it.
     */
    private MetroViewModel viewModel;

    public AbsMetroView(Context context) {
        super(context);
    }

    /**
     * Row layout with tv_metro_name and tv_metro_line.
     */
    protected abstract int getItemLayoutId();

    @Override
    public void initView() {
        container = findViewById(R.id.layout_metro);
        setVisibility(GONE);
    }

    @Override
    protected void initData() {
        viewModel = getViewModel(MetroViewModel.class);
        // The observer is bound to lifecycleOwner, so updates stop with that owner's lifecycle.
        viewModel.metros.observe(lifecycleOwner, this::showMetros);
        refresh();
    }

    @Override
    public void refresh() {
        if (viewModel != null) {
            viewModel.load();
        }
    }

    private void showMetros(List<MetroInfo> metros) {
        // Old rows are removed first, so each result replaces the list rather than adding to it.
        container.removeAllViews();
        // A null or empty result hides the whole module.
        setVisibility(metros == null || metros.isEmpty() ? GONE : VISIBLE);
        if (metros == null) {
            return;
        }
        for (int i = 0; i < metros.size(); i++) {
            final MetroInfo metro = metros.get(i);
            // Final copies give each row's click lambda its own station and index.
            final int position = i;
            View row = LayoutInflater.from(getContext()).inflate(getItemLayoutId(), container, false);
            ((TextView) row.findViewById(R.id.tv_metro_name)).setText(metro.getName());
            ((TextView) row.findViewById(R.id.tv_metro_line)).setText(metro.getLine());
            // The listener is read at click time, so one set after the rows are built still
            // receives taps.
            row.setOnClickListener(v -> {
                if (viewClickListener != null) {
                    viewClickListener.onAction(v, metro, position);
                }
            });
            container.addView(row);
        }
    }

    public void setOnViewClickListener(OnItemActionListener<MetroInfo> listener) {
        this.viewClickListener = listener;
    }

    public static class MetroViewModel extends BaseViewModel {
        final MutableLiveData<List<MetroInfo>> metros = new MutableLiveData<>();

        /**
         * Around the effective position; before a fix or a city is known (the bus module and a
         * location fix set them) around the city the backend gives for the device position.
         */
        void load() {
            CityManager city = CityManager.getInstance();
            // The fallback runs only when both effective coordinates are 0. An effective latitude
            // of 0 with a longitude of 113.5 counts as known and is used as is.
            Observable<double[]> at = city.getEffectiveLatitude() != 0 || city.getEffectiveLongitude() != 0
                    ? Observable.just(new double[]{city.getEffectiveLongitude(), city.getEffectiveLatitude()})
                    : RetrofitManager.getInstance().create(ApiService.class).getCities(city.getLatitude(), city.getLongitude()).map(c -> {
                        CitiesInfo.ItemBean.CurrentCityBean cur = c.getItem().getCurrentCity();
                        if (cur != null) {
                            return new double[]{cur.getLongitude(), cur.getLatitude()};
                        }
                        // With no current city the first supported city is used. An empty list
                        // makes get(0) throw inside map, which ends the stream with an error
                        // instead of a result.
                        CitiesInfo.ItemBean.SupportCitiesBean first = c.getItem().getSupportCities().get(0);
                        return new double[]{first.getLongitude(), first.getLatitude()};
                    });
            at.flatMap(p -> RetrofitManager.getInstance().create(HomeModuleService.class).getNearbyMetros(p[0], p[1]))
                    .compose(rxSchedulerHelper())
                    .subscribe(new BaseConsumer<MetroResult>() {
                        @Override
                        public void onNext(MetroResult result) {
                            // Items may be null; showMetros then hides the module.
                            metros.setValue(result.getItems());
                        }
                    });
        }
    }
}
