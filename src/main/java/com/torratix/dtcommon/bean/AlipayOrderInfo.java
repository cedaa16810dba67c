/*
 * Holds four order values handed to the constructor; with no setters they stay as given for the
 * life of the object.
 */
package com.torratix.dtcommon.bean;

/** Signed Alipay order with the page redirect url, order id and cancel flag. */
public class AlipayOrderInfo {
    private String orderInfor;
    private String redirectUrl;
    private String orderId;
    private boolean misCancelDo;

    public AlipayOrderInfo(String orderInfor, String redirectUrl, String orderId, boolean misCancelDo) {
        this.orderInfor = orderInfor;
        this.redirectUrl = redirectUrl;
        this.orderId = orderId;
        this.misCancelDo = misCancelDo;
    }

    /**
     * Getters return the constructor arguments unchanged, nulls included.
     */
    public String getOrderInfor() {
        return orderInfor;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getOrderId() {
        return orderId;
    }

    public boolean isMisCancelDo() {
        return misCancelDo;
    }
}
