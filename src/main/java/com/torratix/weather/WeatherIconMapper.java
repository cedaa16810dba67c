/*
 * Maps integer weather condition codes to drawable resources: icons in two sizes chosen by a flag,
 * icons in a smaller third size, and a backdrop picked by code group and by whether an hour string
 * falls in the daytime hours. All three lookups are static switches with no shared state. Codes
 * that have no case fall back to the clear-day drawables, and getWeatherBackground checks
 * isDaytime before it looks at the code at all.
 */
package com.torratix.weather;

import java.util.ArrayList;

public class WeatherIconMapper {
    /**
     * large selects the _90 drawable, otherwise the _32 one. Codes without a case, such as 11, 12,
     * 21–28, 37–44, anything above 46 or a negative value, take the default and show the same icon
     * as code 0.
     */
    public static int getWeatherIcon(int code, boolean large) {
        switch (code) {
            case 0:
                return large ? R.drawable.day_qing_90 : R.drawable.day_qing_32;
            case 1:
                return large ? R.drawable.day_duoyun_90 : R.drawable.day_duoyun_32;
            case 2:
                return large ? R.drawable.yintian_90 : R.drawable.yintian_32;
            case 3:
                return large ? R.drawable.day_zhenyu_90 : R.drawable.day_zhenyu_32;
            case 4:
                return large ? R.drawable.leizhenyu_90 : R.drawable.leizhenyu_32;
            case 5:
                return large ? R.drawable.bingbao_90 : R.drawable.bingbao_32;
            case 6:
                return large ? R.drawable.yujiaxue_90 : R.drawable.yujiaxue_32;
            case 7:
                return large ? R.drawable.xiaoyu_90 : R.drawable.xiaoyu_32;
            case 8:
                return large ? R.drawable.zhongyu_90 : R.drawable.zhongyu_32;
            case 9:
                return large ? R.drawable.dayu_90 : R.drawable.dayu_32;
            case 10:
                return large ? R.drawable.baoyu_90 : R.drawable.baoyu_32;
            case 13:
                return large ? R.drawable.day_zhenxue_90 : R.drawable.day_zhenxue_32;
            case 14:
                return large ? R.drawable.xiaoxue_90 : R.drawable.xiaoxue_32;
            case 15:
                return large ? R.drawable.zhongxue_90 : R.drawable.zhongxue_32;
            case 16:
                return large ? R.drawable.daxue_90 : R.drawable.daxue_32;
            case 17:
                return large ? R.drawable.baoxue_90 : R.drawable.baoxue_32;
            // Several codes share one drawable pair: 18 with 32, 29 with 35 and 45 with 46, while
            // 36 reuses the pair of code 20.
            case 18:
            case 32:
                return large ? R.drawable.wu_90 : R.drawable.wu_32;
            case 19:
                return large ? R.drawable.dongyu_90 : R.drawable.dongyu_32;
            case 20:
                return large ? R.drawable.qiangshachenbao_90 : R.drawable.qiangshachenbao_32;
            case 29:
            case 35:
                return large ? R.drawable.fuchen_90 : R.drawable.fuchen_32;
            case 30:
                return large ? R.drawable.night_qing_90 : R.drawable.night_qing_32;
            case 31:
                return large ? R.drawable.night_duoyun_90 : R.drawable.night_duoyun_32;
            case 33:
                return large ? R.drawable.night_zhenyu_90 : R.drawable.night_zhenyu_32;
            case 34:
                return large ? R.drawable.night_zhenxue_90 : R.drawable.night_zhenxue_32;
            case 36:
                return large ? R.drawable.qiangshachenbao_90 : R.drawable.qiangshachenbao_32;
            case 45:
            case 46:
                return large ? R.drawable.mai_90 : R.drawable.mai_32;
            default:
                return large ? R.drawable.day_qing_90 : R.drawable.day_qing_32;
        }
    }

    /**
     * Single-size lookup returning the _28 drawables. It uses the same code groups and fallback as
     * getWeatherIcon, except that code 19 here shares the drawable of code 5.
     */
    public static int getWeatherIconSmall(int code) {
        switch (code) {
            case 0:
                return R.drawable.day_qing_28;
            case 1:
                return R.drawable.day_duoyun_28;
            case 2:
                return R.drawable.yintian_28;
            case 3:
                return R.drawable.day_zhenyu_28;
            case 4:
                return R.drawable.leizhenyu_28;
            case 5:
                return R.drawable.bingbao_28;
            case 6:
                return R.drawable.yujiaxue_28;
            case 7:
                return R.drawable.xiaoyu_28;
            case 8:
                return R.drawable.zhongyu_28;
            case 9:
                return R.drawable.dayu_28;
            case 10:
                return R.drawable.baoyu_28;
            case 13:
                return R.drawable.day_zhenxue_28;
            case 14:
                return R.drawable.xiaoxue_28;
            case 15:
                return R.drawable.zhongxue_28;
            case 16:
                return R.drawable.daxue_28;
            case 17:
                return R.drawable.baoxue_28;
            case 18:
            case 32:
                return R.drawable.wu_28;
            case 19:
                return R.drawable.bingbao_28;
            case 20:
                return R.drawable.qiangshachenbao_28;
            case 29:
            case 35:
                return R.drawable.fuchen_28;
            case 30:
                return R.drawable.night_qing_28;
            case 31:
                return R.drawable.night_duoyun_28;
            case 33:
                return R.drawable.night_zhenyu_28;
            case 34:
                return R.drawable.night_zhenxue_28;
            case 36:
                return R.drawable.qiangshachenbao_28;
            case 45:
            case 46:
                return R.drawable.mai_28;
            default:
                return R.drawable.day_qing_28;
        }
    }

    // True for the hours "06" to "17".
    private static boolean isDaytime(String str) {
        // The twelve accepted strings are rebuilt on every call, and matching is exact string
        // equality. For example, "09" counts as daytime, while "9", "6:00", "18" and null do not.
        ArrayList arrayList = new ArrayList();
        for (int i = 6; i < 18; i++) {
            arrayList.add(String.valueOf(i < 10 ? "0" + i : Integer.valueOf(i)));
        }
        return arrayList.contains(str);
    }

    /**
     * The night branch is taken before the code is read, so any code outside the daytime hours
     * gives weather_nightbg or night_cartoonbus. In daytime, code 0 gets the day backdrop; codes
     * 18, 20, 29, 32, 35, 36, 45 and 46 get the sand or pollution pair; and every other code,
     * including unknown ones, gets the default pair. For example, code 18 with "14" and large set
     * gives weather_daybgsand, but the same code with "20" gives weather_nightbg.
     */
    public static int getWeatherBackground(int code, String str, boolean large) {
        if (!isDaytime(str)) {
            return large ? R.drawable.weather_nightbg : R.drawable.night_cartoonbus;
        }
        switch (code) {
            case 0:
                return large ? R.drawable.weather_daybg : R.drawable.day_cartoonbus;
            case 18:
            case 20:
            case 29:
            case 32:
            case 35:
            case 36:
            case 45:
            case 46:
                return large ? R.drawable.weather_daybgsand : R.drawable.polution_cartoonbus;
            default:
                return large ? R.drawable.weather_daybgyinyu : R.drawable.cloud_cartoonbus;
        }
    }
}
