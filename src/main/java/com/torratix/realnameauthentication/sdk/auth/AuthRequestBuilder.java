/*
 * Collects the four values the real-name SDK is initialized with. Each setter stores one value and
 * returns this for chaining. AuthService.init hands the builder to SdkSettings.apply, which copies
 * the values and stores userKey as the user id. Values never set stay null.
 */
package com.torratix.realnameauthentication.sdk.auth;

/**
 * 实名认证 SDK 初始化参数
 */
public class AuthRequestBuilder {

    private String accessId;
    private String accessSecret;
    private String userKey;
    private String cityCode;

    public AuthRequestBuilder setAccessId(String accessId) {
        this.accessId = accessId;
        return this;
    }

    public AuthRequestBuilder setAccessSecret(String accessSecret) {
        this.accessSecret = accessSecret;
        return this;
    }

    public AuthRequestBuilder setUserKey(String userKey) {
        this.userKey = userKey;
        return this;
    }

    public AuthRequestBuilder setCityCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }

    public String getAccessId() {
        return accessId;
    }

    public String getAccessSecret() {
        return accessSecret;
    }

    public String getUserKey() {
        return userKey;
    }

    public String getCityCode() {
        return cityCode;
    }
}
