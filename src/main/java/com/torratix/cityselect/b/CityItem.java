package com.torratix.cityselect.b;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torratix.dtcommon.bean.CitiesInfo;

import java.util.ArrayList;

/**
 * A row of the city list: 5 a grid of cities, 7 one city under its index letter, 9 a search hit.
 */
public class CityItem implements MultiItemEntity {
    public static final int TYPE_GRID = 5;
    public static final int TYPE_CITY = 7;
    public static final int TYPE_SEARCH = 9;

    private int itemType;
    private String letter;
    private CitiesInfo.ItemBean.SupportCitiesBean city;
    private ArrayList<CitiesInfo.ItemBean.SupportCitiesBean> cityList;

    public CityItem(String title, ArrayList<CitiesInfo.ItemBean.SupportCitiesBean> cityList) {
        this.itemType = TYPE_GRID;
        this.letter = title;
        this.cityList = cityList;
    }

    public CityItem(int itemType, String letter, CitiesInfo.ItemBean.SupportCitiesBean city) {
        this.itemType = itemType;
        this.letter = letter;
        this.city = city;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * The index letter of a city row, or the title of a grid row.
     */
    public String getLetter() {
        return letter;
    }

    public CitiesInfo.ItemBean.SupportCitiesBean getCity() {
        return city;
    }

    public ArrayList<CitiesInfo.ItemBean.SupportCitiesBean> getCityList() {
        return cityList;
    }
}
