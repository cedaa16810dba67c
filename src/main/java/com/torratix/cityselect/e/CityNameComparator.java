/*
 * Orders support-city beans by the pinyin form of their names, so sorting with it arranges cities
 * by romanized spelling instead of by raw character codes.
 */
package com.torratix.cityselect.e;

import com.torratix.dtcommon.bean.CitiesInfo;
import com.torratix.dtcommon.utils.PinyinUtils;

import java.util.Comparator;

public class CityNameComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {

        // Casts both arguments without a check, so any element that is not a SupportCitiesBean
        // throws ClassCastException.
        return compareCityNames((CitiesInfo.ItemBean.SupportCitiesBean) o1, (CitiesInfo.ItemBean.SupportCitiesBean) o2);

    }

    public int compareCityNames(CitiesInfo.ItemBean.SupportCitiesBean bean1, CitiesInfo.ItemBean.SupportCitiesBean bean2) {

        String sb1 = PinyinUtils.getPinyin(bean1.getName());
        String sb2 = PinyinUtils.getPinyin(bean2.getName());
        // This is plain String.compareTo, so the pinyin strings are compared by character code and
        // case matters.
        return sb1.compareTo(sb2);
    }
}
