/*
 * Fetches the supported cities for the stored latitude and longitude, rebuilds cityItems in place,
 * and pushes the rows and their index letters to the view. A located-city grid row comes first
 * when the current city's name matches a supported city. After it comes one city row per named
 * city, in comparator order, each tagged with the upper-case first letter of its pinyin or '#'.
 * getIndexPosition and searchCity read this same list, so before a successful load they find
 * nothing.
 */
package com.torratix.cityselect.d;

import android.text.TextUtils;

import com.torratix.cityselect.b.CityItem;
import com.torratix.cityselect.e.CityNameComparator;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.bean.CitiesInfo;
import com.torratix.dtcommon.manager.CityManager;
import com.torratix.dtcommon.net.retrofit.RetrofitManager;
import com.torratix.dtcommon.net.retrofit.cache.ApiService;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.PinyinUtils;
import com.torratix.dtcommon.utils.RxLifecycleUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the supported cities and turns them into list rows: the located city as a grid row first,
 * then every city in pinyin order under its index letter.
 */
public class CitySelectPresenter extends BasePresenter {

    private CitySelectContract.CitySelectView view;
    /**
     * The full list; the activity's adapter starts on this very list.
     */
    private ArrayList<CityItem> cityItems = new ArrayList<>();
    private CitiesInfo.ItemBean cityInfo;

    public CitySelectPresenter(CitySelectContract.CitySelectView view) {
        this.view = view;
    }

    public ArrayList<CityItem> getCityItems() {
        return cityItems;
    }

    public CitiesInfo.ItemBean getCityInfo() {
        return cityInfo;
    }

    public void loadCityData() {
        RetrofitManager.getInstance().create(ApiService.class)
                .getCities(CityManager.getInstance().getLatitude(), CityManager.getInstance().getLongitude())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(view))
                .subscribe(o -> {
                    CitiesInfo info = (CitiesInfo) o;
                    // A result that arrives after the view has detached, or that has no item, is
                    // dropped, and the previous rows stay as they were.
                    if (getView() == null || info.getItem() == null) return;
                    cityInfo = info.getItem();
                    buildItems();
                    // buildItems refills the list object before the view is told, so the data is
                    // complete when the view redraws.
                    view.notifyDataChanged(cityItems);
                    view.showIndex(indexLetters());
                }, e -> {
                    if (getView() != null) AppUtils.showToast("获取城市列表失败");
                });
    }

    private void buildItems() {
        // The list is cleared first so that a reload never duplicates rows; if supportCities is
        // null, the list stays empty.
        cityItems.clear();
        List<CitiesInfo.ItemBean.SupportCitiesBean> supported = cityInfo.getSupportCities();
        if (supported == null) return;
        String current = cityInfo.getCurrentCity() != null ? cityInfo.getCurrentCity().getName() : null;
        ArrayList<CitiesInfo.ItemBean.SupportCitiesBean> located = new ArrayList<>();
        for (CitiesInfo.ItemBean.SupportCitiesBean city : supported) {
            if (city != null && city.getName() != null && city.getName().equals(current)) located.add(city);
        }
        // Every supported city whose name equals the current city's name joins the grid; with no
        // current city or no match, the grid row is left out.
        if (!located.isEmpty()) cityItems.add(new CityItem("定位城市", located));
        ArrayList<CitiesInfo.ItemBean.SupportCitiesBean> sorted = new ArrayList<>();
        for (CitiesInfo.ItemBean.SupportCitiesBean city : supported) {
            // Null cities and empty names are skipped, so every city row has a name that letterOf
            // and searchCity can read.
            if (city != null && !TextUtils.isEmpty(city.getName())) sorted.add(city);
        }
        Collections.sort(sorted, new CityNameComparator());
        for (CitiesInfo.ItemBean.SupportCitiesBean city : sorted) {
            cityItems.add(new CityItem(CityItem.TYPE_CITY, letterOf(city.getName()), city));
        }
    }

    private static String letterOf(String name) {
        String pinyin = PinyinUtils.getPinyin(name);
        // A pinyin starting with 'b' gives "B"; an empty pinyin, or a first character outside A-Z,
        // gives "#".
        if (TextUtils.isEmpty(pinyin)) return "#";
        char c = Character.toUpperCase(pinyin.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    private ArrayList<String> indexLetters() {
        ArrayList<String> letters = new ArrayList<>();
        for (CityItem item : cityItems) {
            // Each letter appears once, in the order it first appears among the sorted rows; the
            // grid row adds no letter.
            if (item.getItemType() == CityItem.TYPE_CITY && !letters.contains(item.getLetter())) letters.add(item.getLetter());
        }
        return letters;
    }

    /**
     * Row of the first city under letter, or 0 when there is none.
     */
    public int getIndexPosition(String letter) {
        for (int i = 0; i < cityItems.size(); i++) {
            CityItem item = cityItems.get(i);
            if (item.getItemType() == CityItem.TYPE_CITY && item.getLetter().equals(letter)) return i;
        }
        // A letter with no rows scrolls the list to the top.
        return 0;
    }

    /**
     * Cities whose name contains text or whose pinyin starts with it, as search rows.
     */
    public void searchCity(String text) {
        ArrayList<CityItem> result = new ArrayList<>();
        // Names are matched against the trimmed text as typed, and pinyin against the lower-cased
        // text, so a pinyin prefix matches whatever its case.
        String query = text.trim().toLowerCase(Locale.ROOT);
        for (CityItem item : cityItems) {
            if (item.getItemType() != CityItem.TYPE_CITY) continue;
            String name = item.getCity().getName();
            String pinyin = PinyinUtils.getPinyin(name);
            if (name.contains(text.trim()) || (pinyin != null && pinyin.toLowerCase(Locale.ROOT).startsWith(query))) {
                result.add(new CityItem(CityItem.TYPE_SEARCH, item.getLetter(), item.getCity()));
            }
        }
        view.setCityItems(result);
    }
}
