package com.torratix.dtcommon.event;

/** Page asks for an Alipay payment with its own order string (orderId). */
public class AlipayPayEvent {
    private String redirectUrl;
    private String orderId;
    private boolean cancelDo;

    public AlipayPayEvent(String redirectUrl, String orderId, boolean cancelDo) {
        this.redirectUrl = redirectUrl;
        this.orderId = orderId;
        this.cancelDo = cancelDo;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getOrderId() {
        return orderId;
    }

    public boolean isCancelDo() {
        return cancelDo;
    }
}
