/*
 * Extends the basic set with the QR refresh outcomes (recharge, abnormal code, blacklist, pending
 * payment, deduction order unset, suggested recharge, no real name) and looks them up by code
 * string. QrCodeRefreshRequest chooses among these constants from the reply's status. Instances
 * share code values with BasicResultCode and PrimaryResultCode but are separate objects, so
 * results are to be compared by getCode, not by identity.
 */
package com.torratix.buscode.result;

import android.text.TextUtils;

import com.torratix.buscode.config.ResultStrings;

import java.util.ArrayList;
import java.util.List;

/**
 * 扩展返回码
 */
public class ExtendedResultCode extends BaseResultCode {

    /* 成功 */
    public static final ExtendedResultCode SUCCESS = new ExtendedResultCode(ResultStrings.CodeStrings.CODE_SUCCESS,
            ResultStrings.MessageStrings.MSG_SUCCESS);
    /* 失败（重试） */
    public static final ExtendedResultCode FAILED = new ExtendedResultCode(ResultStrings.CodeStrings.CODE_FAILED,
            ResultStrings.MessageStrings.MSG_FAILED_RETRY);
    /* 未领卡 */
    public static final ExtendedResultCode NOT_CLAIMED = new ExtendedResultCode(ResultStrings.CodeStrings.CODE_NOT_CLAIMED,
            ResultStrings.MessageStrings.MSG_NOT_CLAIMED);
    /* 参数非法（重试） */
    public static final ExtendedResultCode INVALID_PARAMS = new ExtendedResultCode(ResultStrings.CodeStrings.CODE_INVALID_PARAMS,
            ResultStrings.MessageStrings.MSG_INVALID_PARAMS);
    /* 码异常 */
    public static final ExtendedResultCode CODE_ABNORMAL = new ExtendedResultCode(ResultStrings.CodeStrings.CODE_ABNORMAL,
            ResultStrings.MessageStrings.MSG_CODE_ABNORMAL);
    /* 去充值 */
    public static final ExtendedResultCode GO_RECHARGE = new ExtendedResultCode(ResultStrings.CodeStrings.CODE_GO_RECHARGE,
            ResultStrings.MessageStrings.MSG_GO_RECHARGE);
    /* 没实名认证 */
    public static final ExtendedResultCode NO_REAL_NAME = new ExtendedResultCode(ResultStrings.CodeStrings.CODE_NO_REAL_NAME,
            ResultStrings.MessageStrings.MSG_NO_REAL_NAME);
    /* 待补缴 */
    public static final ExtendedResultCode PENDING_PAYMENT = new ExtendedResultCode(ResultStrings.CodeStrings.CODE_PENDING_PAYMENT,
            ResultStrings.MessageStrings.MSG_PENDING_PAYMENT);
    /* 未设置扣款顺序 */
    public static final ExtendedResultCode DEDUCTION_ORDER_UNSET = new ExtendedResultCode(ResultStrings.CodeStrings.CODE_DEDUCTION_ORDER_UNSET,
            ResultStrings.MessageStrings.MSG_DEDUCTION_ORDER_UNSET);
    /* 建议去充值 */
    public static final ExtendedResultCode SUGGEST_RECHARGE = new ExtendedResultCode(ResultStrings.CodeStrings.CODE_SUGGEST_RECHARGE,
            ResultStrings.MessageStrings.MSG_SUGGEST_RECHARGE);
    /* 黑名单 */
    public static final ExtendedResultCode BLACKLISTED = new ExtendedResultCode(ResultStrings.CodeStrings.CODE_BLACKLISTED,
            ResultStrings.MessageStrings.MSG_BLACKLISTED);


    /**
     * Lookup table for fromCode. All eleven instances declared above are added below and are
     * searchable.
     */
    private static final List<ExtendedResultCode> VALUES = new ArrayList<>();
    static {
        // Insertion order sets fromCode's search order; since no two codes repeat, the order does
        // not change any result.
        VALUES.add(SUCCESS);
        VALUES.add(FAILED);
        VALUES.add(NOT_CLAIMED);
        VALUES.add(CODE_ABNORMAL);
        VALUES.add(GO_RECHARGE);
        VALUES.add(NO_REAL_NAME);
        VALUES.add(INVALID_PARAMS);
        VALUES.add(PENDING_PAYMENT);
        VALUES.add(DEDUCTION_ORDER_UNSET);
        VALUES.add(SUGGEST_RECHARGE);
        // The constants are declared above this block, so each entry is already non-null when it
        // is added.
        VALUES.add(BLACKLISTED);
    }

    /**
     * Public, so callers can make codes outside this list; fromCode never returns those.
     */
    public ExtendedResultCode(String mCode, String mMessage) {
        super(mCode, mMessage);
    }

    /**
     * Linear scan with null-safe TextUtils.equals; a code not listed returns null. Example:
     * "10007" returns BLACKLISTED, "200016" returns null.
     */
    public static ExtendedResultCode fromCode(String code) {
        ExtendedResultCode name = null;
        for (ExtendedResultCode item : VALUES) {
            if (TextUtils.equals(code, item.getCode())) {
                name = item;
                break;
            }
        }
        return name;
    }
}
