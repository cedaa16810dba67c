/*
 * Holds the real-name SDK's settings in one shared instance. apply copies the init values from
 * AuthRequestBuilder, getKey derives a 16-character AES key from the access secret, and
 * getGatewayUrl builds the endpoint each request is posted to.
 */
package com.torratix.realnameauthentication.sdk.config;

import android.content.Context;
import android.text.TextUtils;

import com.torratix.realnameauthentication.sdk.auth.AuthRequestBuilder;

/**
 * 实名认证 SDK 设置。sdk.core.SdkSettings 是同一个类的另一个导入名。
 */
public class SdkSettings {

    /** 网关地址设置：系统属性或 SharedPreferences("gateway") 中的 gateway_url，默认本机 */
    public static final String KEY_GATEWAY_URL = "gateway_url";
    public static final String DEFAULT_GATEWAY_URL = "http://127.0.0.1:8080/gateway";
    public static final String GATEWAY_PATH = "/qrcode/gateway.do";

    /**
     * Created eagerly; getInstance always returns it.
     */
    private static final SdkSettings INSTANCE = new SdkSettings();

    private Context context;
    private String accessId;
    private String accessSecret;
    private String userId;
    private String cityCode;
    private int environment;

    /**
     * Protected so a subclass can exist, while callers still get INSTANCE through getInstance.
     */
    protected SdkSettings() {
    }

    public static SdkSettings getInstance() {
        return INSTANCE;
    }

    /**
     * builder must not be null. All four values are overwritten, even with nulls, while a null
     * context keeps the earlier one.
     */
    public void apply(Context context, AuthRequestBuilder builder) {
        if (context != null) {
            // Only the application context is kept, so the singleton does not hold on to an
            // activity.
            this.context = context.getApplicationContext();
        }
        accessId = builder.getAccessId();
        accessSecret = builder.getAccessSecret();
        userId = builder.getUserKey();
        cityCode = builder.getCityCode();
    }

    /** 0 开发，1 测试，2 生产 */
    public int getEnvironment() {
        return environment;
    }

    public String getUserId() {
        return userId;
    }

    /** "" until init (a flavour without an access id never calls it); null would be signed as "null" but not sent */
    public String getAccessId() {
        return accessId == null ? "" : accessId;
    }

    public String getCityCode() {
        return cityCode;
    }

    /**
     * AES 密钥：accessSecret 的前 16 个字符，不足时补 '0'。
     */
    public String getKey() {
        String secret = accessSecret == null ? "" : accessSecret;
        // Example: a 20-character secret keeps its first 16 characters; a 5-character secret gets
        // 11 '0' characters appended.
        StringBuilder key = new StringBuilder(secret.length() > 16 ? secret.substring(0, 16) : secret);
        while (key.length() < 16) {
            key.append('0');
        }
        return key.toString();
    }

    public String getGatewayUrl() {
        // Tries the system property first, then the preferences (only once a context has been
        // applied), then the default; an empty value counts as missing at each step.
        String base = System.getProperty("torratix." + KEY_GATEWAY_URL);
        if (TextUtils.isEmpty(base) && context != null) {
            base = context.getSharedPreferences("gateway", Context.MODE_PRIVATE).getString(KEY_GATEWAY_URL, null);
        }
        if (TextUtils.isEmpty(base)) {
            base = DEFAULT_GATEWAY_URL;
        }
        // The path is appended to whichever base was chosen, so a stored value holds the base
        // only.
        return base + GATEWAY_PATH;
    }
}
