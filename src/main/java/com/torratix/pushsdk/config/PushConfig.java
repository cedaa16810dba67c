package com.torratix.pushsdk.config;

/**
 * What the push module needs from the app: the package holding the notification resources, and
 * where to keep the device token once registration succeeds.
 */
public interface PushConfig {
    String getResourcePackageName();

    void setDeviceToken(String deviceToken);
}
