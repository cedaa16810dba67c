/*
 * Reply to the token call: item carries the user id and access token obtained for an Alipay
 * authorization code; result has no getter.
 */
package com.torratix.payment.bean;

/** 支付宝授权码换取的用户令牌 */
public class PaymentToken {

    private int result;
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public static class ItemBean {
        private String userId;
        private String accessToken;

        public String getUserId() {
            return userId;
        }

        public String getAccessToken() {
            return accessToken;
        }
    }
}
