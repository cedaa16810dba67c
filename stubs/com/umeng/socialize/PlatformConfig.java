// Stand-in for Umeng social share: platform keys, only remembered.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
    /**
     * Keys are stored here, but nothing in this stub reads them, so they change no share or
     * sign-in behaviour.
     */
    private static final Map<String, String> CONFIG = new HashMap<>();

    public static void setWeixin(String appId, String secret) {
        CONFIG.put("weixin.appId", appId);
        CONFIG.put("weixin.secret", secret);
    }

    public static void setWXFileProvider(String authority) {
        CONFIG.put("weixin.fileProvider", authority);
    }

    public static void setQQZone(String appId, String appKey) {
        CONFIG.put("qq.appId", appId);
        CONFIG.put("qq.appKey", appKey);
    }

    public static void setQQFileProvider(String authority) {
        CONFIG.put("qq.fileProvider", authority);
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        CONFIG.put("sina.appKey", appKey);
        CONFIG.put("sina.appSecret", appSecret);
        CONFIG.put("sina.redirectUrl", redirectUrl);
    }
}
