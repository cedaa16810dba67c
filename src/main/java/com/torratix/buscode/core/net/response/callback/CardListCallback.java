/*
 * Fixes the callback's result type to CardListResponse, leaving only onError and onResponse to
 * implement.
 */
package com.torratix.buscode.core.net.response.callback;

import com.torratix.buscode.core.net.response.CardListResponse;

public abstract class CardListCallback extends GatewayCallback<CardListResponse> {

    protected CardListCallback() {
        super(CardListResponse.class);
    }
}
