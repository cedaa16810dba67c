/*
 * Defines four shared result codes (success, failed, not claimed, invalid params), used by the
 * payment-channel and scroll-message requests, and finds one by its code string through a static
 * lookup list.
 */
package com.torratix.buscode.result;

import android.text.TextUtils;

import com.torratix.buscode.config.ResultStrings;

import java.util.ArrayList;
import java.util.List;

public class BasicResultCode extends BaseResultCode {
    /* 成功 */
    public static final BasicResultCode SUCCESS = new BasicResultCode(ResultStrings.CodeStrings.CODE_SUCCESS,
            ResultStrings.MessageStrings.MSG_SUCCESS);
    /* 失败（重试） */
    public static final BasicResultCode FAILED = new BasicResultCode(ResultStrings.CodeStrings.CODE_FAILED,
            ResultStrings.MessageStrings.MSG_FAILED_RETRY);
    /* 未领卡 */
    public static final BasicResultCode NOT_CLAIMED = new BasicResultCode(ResultStrings.CodeStrings.CODE_NOT_CLAIMED,
            ResultStrings.MessageStrings.MSG_NOT_CLAIMED);
    /* 参数非法（重试） */
    public static final BasicResultCode INVALID_PARAMS = new BasicResultCode(ResultStrings.CodeStrings.CODE_INVALID_PARAMS,
            ResultStrings.MessageStrings.MSG_INVALID_PARAMS);


    /**
     * The static block below must stay after the constants in the source, since static fields
     * initialize in textual order and an earlier block would add nulls.
     */
    private static final List<BasicResultCode> VALUES = new ArrayList<>();
    static {
        VALUES.add(SUCCESS);
        VALUES.add(FAILED);
        VALUES.add(NOT_CLAIMED);
        VALUES.add(INVALID_PARAMS);
    }
    public BasicResultCode(String mCode, String mMessage) {
        super(mCode, mMessage);
    }

    /**
     * Linear, null-safe match through TextUtils.equals; an unknown or null code returns null, for
     * example "10003" is not in this list.
     */
    public static BasicResultCode fromCode(String code) {
        BasicResultCode name = null;
        for (BasicResultCode item : VALUES) {
            if (TextUtils.equals(code, item.getCode())) {
                name = item;
                break;
            }
        }
        return name;
    }
}
