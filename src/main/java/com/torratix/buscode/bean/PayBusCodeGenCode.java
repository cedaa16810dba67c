/*
 * The data of one refreshed code: card number, name, logo url, card code and two QR_ strings.
 * Every field has a getter and none has a setter, so this object only carries values that were
 * already filled in.
 */
package com.torratix.buscode.bean;

/**
 * 乘车码刷新结果（QrCodeRefreshRequest 返回的 extra）
 */
public class PayBusCodeGenCode {

    private String cardNo;
    private String name;
    private String logoImgUrl;
    private String cardCode;
    private String QR_AR_SEC;
    private String QR_MR_SEC;

    public String getCardNo() {
        return cardNo;
    }

    public String getName() {
        return name;
    }

    public String getLogoImgUrl() {
        return logoImgUrl;
    }

    public String getCardCode() {
        return cardCode;
    }

    public String getQR_AR_SEC() {
        return QR_AR_SEC;
    }

    public String getQR_MR_SEC() {
        return QR_MR_SEC;
    }
}
