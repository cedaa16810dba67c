/*
 * Refresh reply for one card: the card number, name and logo, the code content in cardCode, and
 * two integer status fields.
 */
package com.torratix.buscode.core.net.response;

import com.torratix.buscode.core.net.base.GatewayResponse;

/** QrCardService.refreshCode 的返回 */
public class RefreshCodeResponse extends GatewayResponse {

    private String cardNo;
    private String name;
    private String logoImgUrl;
    private String cardCode;
    /**
     * codeStatus and abnormalReason read as 0 when the reply omits them, since Gson keeps
     * primitive defaults.
     */
    private int codeStatus;
    private int abnormalReason;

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

    public int getCodeStatus() {
        return codeStatus;
    }

    public int getAbnormalReason() {
        return abnormalReason;
    }
}
