/*
 * A singleton front for the bus code gateway requests. bind validates the credentials and then
 * stores the context and credentials in the SdkConfig singleton, and setToken stores the token
 * there as well. Each request reads the accessId and token from SdkConfig at call time and passes
 * them, with the callback, to a static request class. bind and setToken must therefore run first,
 * or requests go out with whatever SdkConfig already holds.
 */
package com.torratix.buscode.core.client;

import android.content.Context;

import com.torratix.buscode.config.Credentials;
import com.torratix.buscode.config.SdkConfig;
import com.torratix.buscode.core.callback.Callbacks;
import com.torratix.buscode.request.QrCardListRequest;
import com.torratix.buscode.request.QrCodeRefreshRequest;
import com.torratix.buscode.request.ScrollMessageRequest;

/**
 * 乘车码网关客户端：bind 保存接入参数，请求时带上 SdkConfig 中的 accessId 和 token。
 */
public class BusCodeClient {

    private static final BusCodeClient INSTANCE = new BusCodeClient();

    private BusCodeClient() {
    }

    public static BusCodeClient getInstance() {
        return INSTANCE;
    }

    public void bind(Context context, Credentials credentials) {
        // validate runs before anything is stored, so if it throws, SdkConfig keeps its earlier
        // context and credentials.
        credentials.validate();
        SdkConfig.getInstance().setContext(context);
        SdkConfig.getInstance().setCredentials(credentials);
    }

    public void setToken(String token) {
        SdkConfig.getInstance().setToken(token);
    }

    public void requestCardList(Callbacks.ResultCallback callback) {
        // The values are read on every call, so a token set later applies to the next request.
        SdkConfig config = SdkConfig.getInstance();
        QrCardListRequest.requestCardList(config.getAccessId(), config.getToken(), callback);
    }

    public void requestRefreshCode(String cardNo, Callbacks.ResultCallback callback) {
        SdkConfig config = SdkConfig.getInstance();
        QrCodeRefreshRequest.requestRefreshCode(cardNo, config.getAccessId(), config.getToken(), callback);
    }

    public void requestScrollMessages(Callbacks.ResultCallback callback) {
        SdkConfig config = SdkConfig.getInstance();
        ScrollMessageRequest.requestScrollMessages(config.getAccessId(), config.getToken(), callback);
    }
}
