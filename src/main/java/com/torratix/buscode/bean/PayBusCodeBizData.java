/*
 * A bean with a result code and the authorization address in item; only item has a getter.
 */
package com.torratix.buscode.bean;

/**
 * 支付宝 inside 乘车码授权地址
 */
public class PayBusCodeBizData {

    private int result;
    private String item;

    public String getItem() {
        return item;
    }
}
