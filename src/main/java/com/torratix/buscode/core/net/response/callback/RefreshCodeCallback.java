/*
 * Fixes the callback's result type to RefreshCodeResponse, leaving only onError and onResponse to
 * implement.
 */
package com.torratix.buscode.core.net.response.callback;

import com.torratix.buscode.core.net.response.RefreshCodeResponse;

public abstract class RefreshCodeCallback extends GatewayCallback<RefreshCodeResponse> {

    protected RefreshCodeCallback() {
        super(RefreshCodeResponse.class);
    }
}
