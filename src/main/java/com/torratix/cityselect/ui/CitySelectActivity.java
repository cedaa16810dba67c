/*
 * Screen that lists cities from the presenter, jumps to a section through a letter index, filters
 * by search text, and stores the picked city in CityManager before closing with RESULT_OK.
 * initView builds the adapter over the presenter's own item list and then asks the presenter to
 * load data. The presenter answers through showIndex, setCityItems and notifyDataChanged.
 * initOnClick dereferences the adapter, so it needs initView to have run first. Plain row taps and
 * taps on cells inside a row both end in onChildItemClick, which chooses the city by item type.
 */
package com.torratix.cityselect.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.cityselect.R;
import com.torratix.cityselect.a.CityListAdapter;
import com.torratix.cityselect.b.CityItem;
import com.torratix.cityselect.c.CityIndexCallback;
import com.torratix.cityselect.c.CityItemClickListener;
import com.torratix.cityselect.d.CitySelectContract;
import com.torratix.cityselect.d.CitySelectPresenter;
import com.torratix.cityselect.ui.view.CityIndexView;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.base.BaseConsumer;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.bean.CitiesInfo;
import com.torratix.dtcommon.impl.DtSearchBarListener;
import com.torratix.dtcommon.manager.CityManager;
import com.torratix.dtcommon.ui.view.DtSearchBar;
import com.torratix.dtcommon.utils.RxLifecycleUtils;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.LogUtils;
import com.jakewharton.rxbinding2.support.v7.widget.RxRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class CitySelectActivity extends BaseMvpActivity implements CityIndexCallback, CitySelectContract.CitySelectView, DtSearchBarListener {
    @BindView(R.id.dtSearchBar)
    DtSearchBar dtSearchBar;
    @BindView(R.id.cityIndex)
    CityIndexView cityIndex;
    @BindView(R.id.rv_city)
    RecyclerView rvCity;
    @BindView(R.id.parent_layout)
    ConstraintLayout parent;

    private CityListAdapter adapter;

    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    protected CitySelectPresenter createPresenter() {
        return new CitySelectPresenter(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_cityselect;
    }

    @Override
    public void initView() {
        // The cast needs parent_layout to sit inside a FrameLayout, or it throws
        // ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) parent.getLayoutParams();

        //获取状态栏高度
        int statusBarHeight = AppUtils.getStatusBarHeight(this);
        // On -1 the layout params stay untouched; any other height becomes the top margin, so the
        // content starts below the status bar.
        if (statusBarHeight != -1) {
            params.topMargin = statusBarHeight;
            parent.setLayoutParams(params);
        }

        rvCity.setLayoutManager(new LinearLayoutManager(AppUtils.getAppContext()));
        // The adapter starts on the presenter's own item list; notifyDataChanged ignores its
        // argument and only refreshes, so it shows whatever list the adapter holds at that moment.
        adapter = new CityListAdapter(((CitySelectPresenter) mPresenter).getCityItems());
        rvCity.setAdapter(adapter);

        bindSearchInput();

        ((CitySelectPresenter) mPresenter).loadCityData();
    }

    /**
     * Hides the search keyboard as soon as the list leaves the idle scroll state (0), so dragging
     * or settling both qualify; the subscription is bound to the activity lifecycle.
     */
    private void bindSearchInput() {
        RxRecyclerView.scrollStateChanges(rvCity)
                .filter(CitySelectActivity::isNonZero)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new BaseConsumer() {
                    @Override
                    public void onNext(Object o) {
                        onScrollStateChanged((Integer) o);
                    }

                    public void onScrollStateChanged(Integer integer) {
                        dtSearchBar.hideKeyboard();
                    }
                });
    }

    private static boolean isNonZero(Integer integer) throws Exception {
        return integer != 0;
    }

    @Override
    public void initOnClick() {
        cityIndex.setCityIndexCallback(this);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setCityItemClickListener(itemClickListener);
        dtSearchBar.setDtSearchBarListener(this);
    }

    /**
     * A field initializer runs in the constructor, so this listener exists before initOnClick
     * registers it and before onItemClick can call through it.
     */
    private CityItemClickListener itemClickListener = this::onChildItemClick;

    /**
     * A plain row tap is passed on as child 0 of that row, so one dispatch method serves both rows
     * and the cells inside a row.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        itemClickListener.onItemClick(adapter, view, position, 0);
    }

    /**
     * Only item types 5, 7 and 9 select a city; any other type, a null data list or an
     * out-of-range position does nothing. Type 5 rows carry a list indexed by childPosition, e.g.
     * parent 2, child 3 selects the fourth city in row 2's list; types 7 and 9 carry a single city
     * and ignore childPosition.
     */
    private void onChildItemClick(BaseQuickAdapter adapter, View view, int parentPosition, int childPosition) {
        List<CityItem> data = adapter.getData();
        if (data != null && parentPosition < data.size()) {
            CityItem cityItem = data.get(parentPosition);
            int itemType = cityItem.getItemType();
            if (itemType == 5) {
                ArrayList<CitiesInfo.ItemBean.SupportCitiesBean> hotCitys = cityItem.getCityList();
                if (hotCitys != null && childPosition < hotCitys.size()) {
                    CitiesInfo.ItemBean.SupportCitiesBean supportCitiesBean = hotCitys.get(childPosition);
                    selectCity(supportCitiesBean);
                    LogUtils.debug("CitySelectActivity", "content--->" + supportCitiesBean.getName());
                }

            } else if (itemType == 7) {
                LogUtils.debug("CitySelectActivity", "content--->" + cityItem.getCity().getName());
                selectCity(cityItem.getCity());
            } else if (itemType == 9) {
                LogUtils.debug("CitySelectActivity", "content--->" + cityItem.getCity().getName());
                selectCity(cityItem.getCity());
            }
        }
    }


    @Override
    public void scrollToCity(String text) {
        // The presenter maps the tapped letter to an adapter position, and an offset of 0 places
        // that row at the top of the list instead of just scrolling it into view.
        int position = ((CitySelectPresenter) mPresenter).getIndexPosition(text);
        ((LinearLayoutManager) rvCity.getLayoutManager()).scrollToPositionWithOffset(position, 0);
    }

    @OnClick({R.id.ifv_back})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showIndex(ArrayList<String> indexs) {
        cityIndex.setIndex(indexs);
    }

    @Override
    public void notifyDataChanged(ArrayList<CityItem> data) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setCityItems(ArrayList<CityItem> data) {
        adapter.setNewData(data);
    }

    /**
     * The result Intent carries no extras, so the caller has to read the chosen city back from
     * CityManager; saving must happen before finish.
     */
    private void selectCity(CitiesInfo.ItemBean.SupportCitiesBean cityItem) {
        saveSelectedCity(cityItem);
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * Returns without saving anything when the presenter has no city info, or when its
     * support-city list is null or empty.
     */
    private void saveSelectedCity(CitiesInfo.ItemBean.SupportCitiesBean currentCity) {
        CitiesInfo.ItemBean cityBean = ((CitySelectPresenter) mPresenter).getCityInfo();
        if (cityBean == null) {
            return;
        }

        List<CitiesInfo.ItemBean.SupportCitiesBean> supportCities = cityBean.getSupportCities();
        // Falls back to an empty string when there is no current city, so the name comparison
        // below stays null-safe.
        String realCurrentCityName = cityBean.getCurrentCity() != null ? cityBean.getCurrentCity().getName() : "";

        if (supportCities == null || supportCities.isEmpty()) {
            return;
        }
        String[] cityNames = new String[supportCities.size()];
        for (int i = 0; i < supportCities.size(); i++) {
            CitiesInfo.ItemBean.SupportCitiesBean supportBean = supportCities.get(i);
            if (supportBean != null) {
                cityNames[i] = supportCities.get(i).getName();
            }
        }

        // Stores the name, custom-bus flag, code and mock coordinates; real location is switched
        // on only when the chosen name equals the presenter's current city name.
        if (currentCity != null) {
            CityManager.getInstance()
                    .saveCurrentCity(currentCity.getName(), currentCity.isCustombus())
                    .saveCityCode(currentCity.getCode())
                    .setMockLatitude(currentCity.getLatitude())
                    .setMockLongitude(currentCity.getLongitude())
                    .setUseRealLocation(realCurrentCityName.equals(currentCity.getName()));
        }
    }

    /**
     * Empty text shows the index again and restores the presenter's full list; any other text
     * hides the index and passes the query to the presenter.
     */
    @Override
    public void onSearchTextChanged(String text) {
        if (TextUtils.isEmpty(text)) {
            cityIndex.setVisibility(View.VISIBLE);
            adapter.setNewData(((CitySelectPresenter) mPresenter).getCityItems());
        } else {
            cityIndex.setVisibility(View.GONE);
            ((CitySelectPresenter) mPresenter).searchCity(text);
        }
    }
}
