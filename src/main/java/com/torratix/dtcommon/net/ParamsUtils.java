package com.torratix.dtcommon.net;

import android.text.TextUtils;

import com.torratix.dtcommon.manager.CityManager;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.DeviceUtils;
import com.torratix.dtcommon.utils.SpUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parameters every request carries: token, device id, city code, app version and platform.
 */
public class ParamsUtils {

    public static Map<String, String> commonParams() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("token", SpUtils.getString("user_token", ""));
        map.put("deviceId", DeviceUtils.getDeviceId());
        map.put("cityCode", CityManager.getInstance().getCityCode());
        map.put("appVersion", AppUtils.getVersionName());
        map.put("platform", "android");
        return map;
    }

    /** Adds the common parameters the map does not have yet. */
    public static void addCommonParams(Map<String, String> params) {
        for (Map.Entry<String, String> e : commonParams().entrySet()) {
            if (!params.containsKey(e.getKey())) {
                params.put(e.getKey(), e.getValue());
            }
        }
    }

    /** Makes a form ready to send: drops null values and adds the common parameters. */
    public static void prepare(Map<String, String> params) {
        Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> e = it.next();
            if (TextUtils.isEmpty(e.getKey()) || e.getValue() == null) {
                it.remove();
            }
        }
        addCommonParams(params);
    }
}
