/*
 * Holds the same four codes and messages as BasicResultCode in a separate type, used by the
 * card-list request, with the same lookup by code string.
 */
package com.torratix.buscode.result;

import android.text.TextUtils;

import com.torratix.buscode.config.ResultStrings;

import java.util.ArrayList;
import java.util.List;

/**
 * 一级返回码
 */
public class PrimaryResultCode extends BaseResultCode {

    /* 成功 */
    public static final PrimaryResultCode SUCCESS = new PrimaryResultCode(ResultStrings.CodeStrings.CODE_SUCCESS,
            ResultStrings.MessageStrings.MSG_SUCCESS);
    /* 失败（重试） */
    public static final PrimaryResultCode FAILED = new PrimaryResultCode(ResultStrings.CodeStrings.CODE_FAILED,
            ResultStrings.MessageStrings.MSG_FAILED_RETRY);
    /* 未领卡 */
    public static final PrimaryResultCode NOT_CLAIMED = new PrimaryResultCode(ResultStrings.CodeStrings.CODE_NOT_CLAIMED,
            ResultStrings.MessageStrings.MSG_NOT_CLAIMED);
    /* 参数非法（重试） */
    public static final PrimaryResultCode INVALID_PARAMS = new PrimaryResultCode(ResultStrings.CodeStrings.CODE_INVALID_PARAMS,
            ResultStrings.MessageStrings.MSG_INVALID_PARAMS);


    /**
     * Filled in the static block below, which runs after the constants because static initializers
     * execute in source order.
     */
    private static final List<PrimaryResultCode> VALUES = new ArrayList<>();
    static {
        VALUES.add(SUCCESS);
        VALUES.add(FAILED);
        VALUES.add(NOT_CLAIMED);
        VALUES.add(INVALID_PARAMS);
    }

    /**
     * Public, so other codes can be created, but fromCode only finds the four listed.
     */
    public PrimaryResultCode(String mCode, String mMessage) {
        super(mCode, mMessage);
    }

    /**
     * Returns null for an unmatched or null code; for example "10001" gives NOT_CLAIMED and
     * "10002" gives null.
     */
    public static PrimaryResultCode fromCode(String code) {
        PrimaryResultCode name = null;
        for (PrimaryResultCode item : VALUES) {
            if (TextUtils.equals(code, item.getCode())) {
                name = item;
                break;
            }
        }
        return name;
    }
}
