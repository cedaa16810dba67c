package com.torratix.dtcommon.impl;

import com.torratix.dtcommon.app.BaseApplication;
import com.torratix.dtcommon.utils.SpUtils;
import com.torratix.pushsdk.config.PushConfig;

/**
 * Push settings of the app: notification resources come from the app's own package, and the
 * device token is kept in SpUtils under "device_token".
 */
public class PushConfigImpl implements PushConfig {
    @Override
    public String getResourcePackageName() {
        return BaseApplication.getInstance().getPackageName();
    }

    @Override
    public void setDeviceToken(String deviceToken) {
        SpUtils.putString("device_token", deviceToken);
    }
}
