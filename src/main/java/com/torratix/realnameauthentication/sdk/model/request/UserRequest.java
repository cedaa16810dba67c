/*
 * Base for the gateway requests. The constructor keeps the method and token and stamps the time,
 * the configured access id and a fresh random nonce, so each instance is a separate call.
 * signature() later copies these fields into params, together with fixed utf-8 and HmacSHA256
 * markers.
 */
package com.torratix.realnameauthentication.sdk.model.request;

import com.torratix.realnameauthentication.sdk.config.SdkSettings;
import com.torratix.realnameauthentication.sdk.util.ImageUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 网关请求公共参数。signature() 把参与签名的公共参数放进 params。
 */
public class UserRequest {

    public static final String VERSION = "1.0.0";

    public Map<String, String> params = new HashMap<>();
    public String token;
    public String timestamp;
    public String accessId;
    public String signatureNonce;
    public String method;
    public String version = VERSION;

    public UserRequest(String method, String token) {
        this.method = method;
        this.token = token;
        // Milliseconds since the epoch as decimal text. It is taken once here, so a request object
        // sent later still carries the time it was created.
        this.timestamp = String.valueOf(System.currentTimeMillis());
        this.accessId = SdkSettings.getInstance().getAccessId();
        this.signatureNonce = ImageUtils.randomString();
    }

    /**
     * Only the eight common keys are written, and subclass fields are not added. A second call
     * overwrites the same keys, so params changes only if a field was edited in between.
     */
    public void signature() {
        params.put("timestamp", timestamp);
        params.put("access_id", accessId);
        params.put("character", "utf-8");
        params.put("signature_nonce", signatureNonce);
        params.put("signature_method", "HmacSHA256");
        params.put("method", method);
        params.put("version", version);
        params.put("token", token);
    }
}
