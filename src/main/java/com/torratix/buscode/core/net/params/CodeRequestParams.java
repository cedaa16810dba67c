/*
 * Adds cardNo, which stays in biz_content because buildBody removes only the four common keys.
 */
package com.torratix.buscode.core.net.params;

/** 单张卡的请求参数 */
public class CodeRequestParams extends GatewayParams {

    private String cardNo;

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
