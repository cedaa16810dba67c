/*
 * Common envelope fields that Gson fills from every gateway reply; subclasses add their own
 * fields. Success needs code "0" and an empty sub_code, so a reply with code "0" plus a sub_code
 * counts as a business error, not a success.
 */
package com.torratix.buscode.core.net.base;

import android.text.TextUtils;

/**
 * 网关返回的公共字段。code "0" 为成功；业务错误带 sub_code / sub_msg。
 */
public class GatewayResponse {

    public static final String CODE_SUCCESS = "0";

    private String code;
    private String msg;
    private String sub_code;
    private String sub_msg;

    public boolean isSuccess() {
        return CODE_SUCCESS.equals(code) && TextUtils.isEmpty(sub_code);
    }

    public boolean isBusinessError() {
        return !TextUtils.isEmpty(sub_code);
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }

    public String getSubCode() {
        return sub_code;
    }

    public String getSubMessage() {
        return sub_msg;
    }
}
