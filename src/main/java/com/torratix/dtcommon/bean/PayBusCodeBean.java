package com.torratix.dtcommon.bean;

import android.text.TextUtils;

/** Global config "busCode": whether the bus code is shown, and its web page addresses. */
public class PayBusCodeBean {
    private boolean isShow;
    private String details;
    private String recharge;
    private String busRecord;
    private String noticeUsers;

    public boolean isIsShow() {
        return isShow;
    }

    public String getDetails(String token, String cardNo) {
        return buildUrl(details, token, cardNo);
    }

    public String getRecharge(String token, String cardNo) {
        return buildUrl(recharge, token, cardNo);
    }

    public String getBusRecord(String token, String cardNo) {
        return buildUrl(busRecord, token, cardNo);
    }

    public String getNoticeUsers(String token, String cardNo) {
        return buildUrl(noticeUsers, token, cardNo);
    }

    /** Appends the user token and card number to a page address from the config. */
    private static String buildUrl(String base, String token, String cardNo) {
        if (TextUtils.isEmpty(base)) {
            return "";
        }
        return base + (base.contains("?") ? "&" : "?") + "token=" + (token == null ? "" : token)
                + "&cardNo=" + (cardNo == null ? "" : cardNo);
    }
}
