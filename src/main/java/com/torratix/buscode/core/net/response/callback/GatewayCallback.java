/*
 * Base for gateway result handlers: GatewayHttp parses the reply body into getResponseClass() and
 * calls onResponse or onError on the main thread. Subclasses fix T by passing its Class.
 */
package com.torratix.buscode.core.net.response.callback;

import com.torratix.buscode.core.net.base.GatewayResponse;

import okhttp3.Call;

/**
 * 网关请求回调，在主线程调用。返回体按 responseClass 解析。
 */
public abstract class GatewayCallback<T extends GatewayResponse> {

    private final Class<T> responseClass;

    protected GatewayCallback(Class<T> responseClass) {
        this.responseClass = responseClass;
    }

    public Class<T> getResponseClass() {
        return responseClass;
    }

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
