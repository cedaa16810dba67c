/*
 * Immutable event object carrying four values, each set once by the constructor: pay data, a
 * redirect URL, an order id and a cancelDo flag.
 */
package com.torratix.dtcommon.event;

/** Page asks for an Alipay payment with a server-made order. */
public class AlipayOrderEvent {
    private String payData;
    private String redirectUrl;
    private String orderId;
    private boolean cancelDo;

    public AlipayOrderEvent(String payData, String redirectUrl, String orderId, boolean cancelDo) {
        this.payData = payData;
        this.redirectUrl = redirectUrl;
        this.orderId = orderId;
        this.cancelDo = cancelDo;
    }

    public String getPayData() {
        return payData;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Named getCancelDo rather than isCancelDo, unlike AlipayPayEvent, so code handling the two
     * events uses different accessor names.
     */
    public boolean getCancelDo() {
        return cancelDo;
    }
}
