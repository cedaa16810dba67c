/*
 * post() resolves the URL, and PostCall.execute() turns the parameter JSON into a signed body,
 * posts it with one shared OkHttpClient and hands the parsed reply back on the main thread.
 * buildBody moves the four common keys out of the JSON, adds timestamp, nonce, charset and
 * signature method, and nests the rest as biz_content. The sorted, percent-encoded fields are
 * signed and the signature is added as one more field. Build failures, HTTP errors and unparsable
 * replies all reach GatewayCallback.onError.
 */
package com.torratix.buscode.core.request.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torratix.buscode.config.GatewayConstants;
import com.torratix.buscode.config.SdkConfig;
import com.torratix.buscode.core.net.base.GatewayResponse;
import com.torratix.buscode.core.net.response.callback.GatewayCallback;
import com.torratix.buscode.core.util.JsonUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网关 HTTP：把请求参数拆成公共参数和 biz_content，HmacSHA256 签名（密钥为 token 末 16 位）后以 JSON POST。
 * 网关地址取自系统属性 torratix.gateway_url 或 SharedPreferences("gateway") 的 gateway_url，
 * 默认 http://127.0.0.1:8080/gateway。
 */
public final class GatewayHttp {

    /**
     * Used as the SharedPreferences entry name and, with the "torratix." prefix, as the system
     * property name.
     */
    public static final String KEY_GATEWAY_URL = "gateway_url";
    public static final String DEFAULT_GATEWAY_URL = "http://127.0.0.1:8080/gateway";

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private GatewayHttp() {
    }

    /**
     * The path is appended to the base URL as is, with no separator added; the base URL is
     * resolved again on every call.
     */
    public static PostCall post(String path, String json) {
        return new PostCall(getBaseUrl() + path, json);
    }

    static String getBaseUrl() {
        // Lookup order is system property, then the "gateway" preferences (skipped without a
        // Context), then the default; an empty value falls through to the next step.
        String base = System.getProperty("torratix." + KEY_GATEWAY_URL);
        Context context = SdkConfig.getInstance().getContext();
        if (TextUtils.isEmpty(base) && context != null) {
            base = context.getSharedPreferences("gateway", Context.MODE_PRIVATE).getString(KEY_GATEWAY_URL, null);
        }
        return TextUtils.isEmpty(base) ? DEFAULT_GATEWAY_URL : base;
    }

    /** 把参数对象的 JSON 组装成签名后的网关请求体 */
    static String buildBody(String json) {
        // A JSON string that is not an object throws here; inside execute that becomes onError
        // with a null Call.
        JsonObject params = JsonParser.parseString(json).getAsJsonObject();
        // Each take removes its key, so these four never appear in biz_content, which is
        // serialized from what remains.
        String method = take(params, "method");
        String version = take(params, "version");
        String accessId = take(params, "accessId");
        String token = take(params, "token");
        // TreeMap keeps keys in natural order, so the string to sign does not depend on insertion
        // order.
        Map<String, String> common = new TreeMap<>();
        common.put(GatewayConstants.PARAM_ACCESS_ID, accessId);
        common.put(GatewayConstants.PARAM_TIMESTAMP, String.valueOf(System.currentTimeMillis()));
        common.put(GatewayConstants.PARAM_CHARACTER, GatewayConstants.CHARSET);
        common.put(GatewayConstants.PARAM_SIGNATURE_METHOD, GatewayConstants.SIGNATURE_ALGORITHM);
        common.put(GatewayConstants.PARAM_SIGNATURE_NONCE, UUID.randomUUID().toString().replace("-", ""));
        common.put(GatewayConstants.PARAM_METHOD, method);
        common.put(GatewayConstants.PARAM_VERSION, version);
        common.put(GatewayConstants.PARAM_TOKEN, token);
        common.put(GatewayConstants.PARAM_BIZ_CONTENT, params.toString());
        // The key is the token's last 16 characters, e.g. a 20-character token gives characters 4
        // to 19; a token of 16 or fewer is used whole. take never returns null, so length() is
        // safe.
        String key = token.length() > 16 ? token.substring(token.length() - 16) : token;
        // The signature covers every other common field because it is put in after sortedQuery
        // runs; an empty token makes accessId the key.
        common.put(GatewayConstants.PARAM_SIGNATURE, sign(sortedQuery(common), TextUtils.isEmpty(key) ? accessId : key));
        return JsonUtils.toJson(common);
    }

    private static String take(JsonObject params, String name) {
        JsonElement e = params.remove(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /**
     * Joins entries as key=value pairs separated by &, in map order, with both sides encoded; e.g.
     * {a: "x y", b: "1"} gives a=x%20y&b=1.
     */
    private static String sortedQuery(Map<String, String> sorted) {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            if (b.length() > 0) {
                b.append('&');
            }
            b.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        return b.toString();
    }

    /**
     * URLEncoder does form encoding, so the replacements give RFC 3986 style output: "a b*~"
     * becomes a+b*%7E and then a%20b%2A~. A null value encodes as an empty string.
     */
    private static String encode(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, GatewayConstants.CHARSET)
                    .replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String sign(String data, String key) {
        try {
            Mac mac = Mac.getInstance(GatewayConstants.SIGNATURE_ALGORITHM);
            byte[] k = (TextUtils.isEmpty(key) ? "0" : key).getBytes(StandardCharsets.UTF_8);
            mac.init(new SecretKeySpec(k, GatewayConstants.SIGNATURE_ALGORITHM));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) {
                // Each MAC byte becomes two lowercase hex digits, negative bytes included (-1
                // gives ff).
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** 待执行的网关请求 */
    public static final class PostCall {

        /**
         * The URL is fixed at post() time, but the body is built only in execute, so each execute
         * gets a new timestamp, nonce and signature.
         */
        private final String url;
        private final String json;

        PostCall(String url, String json) {
            this.url = url;
            this.json = json;
        }

        public <T extends GatewayResponse> void execute(final GatewayCallback<T> callback) {
            final Call call;
            // Body building and URL parsing can throw, for instance on an invalid base URL from
            // preferences; such errors go to onError with a null Call and id 0.
            try {
                Request request = new Request.Builder().url(url)
                        .post(RequestBody.create(MediaType.parse(GatewayConstants.CONTENT_TYPE + "; charset=utf-8"), buildBody(json)))
                        .build();
                call = CLIENT.newCall(request);
            } catch (final Exception e) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(null, e, 0);
                    }
                });
                return;
            }
            // enqueue runs on OkHttp's dispatcher threads; every result is handed back through
            // MAIN.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call c, final IOException e) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, e, 0);
                        }
                    });
                }

                @Override
                public void onResponse(Call c, Response response) {
                    try {
                        // A non-2xx status counts as a failure, e.g. a 502 reply becomes
                        // IOException("HTTP 502").
                        if (!response.isSuccessful() || response.body() == null) {
                            throw new IOException("HTTP " + response.code());
                        }
                        // Business errors still arrive as a parsed object, so the callback has to
                        // check isSuccess or isBusinessError. Gson yields null for an empty body.
                        final T result = JsonUtils.fromJson(response.body().string(), callback.getResponseClass());
                        if (result == null) {
                            throw new IOException("empty body");
                        }
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResponse(result, 0);
                            }
                        });
                    } catch (final Exception e) {
                        // HTTP and parse errors reuse onFailure so every failure reaches onError
                        // on the main thread; non-IO exceptions are wrapped.
                        onFailure(c, e instanceof IOException ? (IOException) e : new IOException(e));
                    } finally {
                        response.close();
                    }
                }
            });
        }
    }
}
