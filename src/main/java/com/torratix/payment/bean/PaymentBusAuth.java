package com.torratix.payment.bean;

/** 支付宝 inside 授权结果，result 形如 auth_code=xxx&... */
public class PaymentBusAuth {

    private String result;

    public String getResult() {
        return result;
    }
}
