/*
 * Fixes the callback's result type to PaymentChannelResponse, leaving only onError and onResponse
 * to implement.
 */
package com.torratix.buscode.core.net.response.callback;

import com.torratix.buscode.core.net.response.PaymentChannelResponse;

public abstract class PaymentChannelCallback extends GatewayCallback<PaymentChannelResponse> {

    protected PaymentChannelCallback() {
        super(PaymentChannelResponse.class);
    }
}
