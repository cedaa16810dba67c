package com.torratix.dtcommon.utils;

import android.text.TextUtils;

import java.util.UUID;

/**
 * A stable id of this installation, kept in SharedPreferences under "deviceId".
 */
public class DeviceUtils {

    public static synchronized String getDeviceId() {
        String id = SpUtils.getString("deviceId", "");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            SpUtils.putString("deviceId", id);
        }
        return id;
    }
}
