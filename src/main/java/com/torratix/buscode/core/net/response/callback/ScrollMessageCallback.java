/*
 * Fixes the callback's result type to ScrollMessageResponse, leaving only onError and onResponse
 * to implement.
 */
package com.torratix.buscode.core.net.response.callback;

import com.torratix.buscode.core.net.response.ScrollMessageResponse;

public abstract class ScrollMessageCallback extends GatewayCallback<ScrollMessageResponse> {

    protected ScrollMessageCallback() {
        super(ScrollMessageResponse.class);
    }
}
