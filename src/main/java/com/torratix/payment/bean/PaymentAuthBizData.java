/*
 * Reply holding the authorization business data as one string in item.
 */
package com.torratix.payment.bean;

/** 支付宝 inside 授权业务数据 */
public class PaymentAuthBizData {

    private int result;
    private String item;

    public String getItem() {
        return item;
    }
}
