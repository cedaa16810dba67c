/*
 * Pairs gateway result codes with user-facing Chinese messages; the result-code classes build
 * their constants from matching entries, and ResponseBuilder compares incoming gateway codes with
 * CODE_REQUEST_ERROR and substitutes CODE_GATEWAY_ERROR or CODE_NO_REAL_NAME.
 */
package com.torratix.buscode.config;

/**
 * 返回码与提示信息常量
 */
public interface ResultStrings {

    /**
     * Codes are compared as strings, so "0" and "00" count as different codes.
     */
    interface CodeStrings {
        /* 成功 */
        String CODE_SUCCESS = "0";
        /* 失败（重试） */
        String CODE_FAILED = "10000";
        /* 未领卡 */
        String CODE_NOT_CLAIMED = "10001";
        /* 去充值 */
        String CODE_GO_RECHARGE = "10002";
        /* 码状态异常 */
        String CODE_ABNORMAL = "10003";
        /* 参数有误 */
        String CODE_INVALID_PARAMS = "10004";
        /* 未实名认证 */
        String CODE_NO_REAL_NAME = "10005";
        /* 待补缴 */
        String CODE_PENDING_PAYMENT = "10006";
        /**
         * ResponseBuilder passes a non-business gateway error with this code through with the
         * gateway's own message; every other non-business error becomes CODE_GATEWAY_ERROR.
         */
        String CODE_REQUEST_ERROR = "200016";
        /* 网关异常 */
        String CODE_GATEWAY_ERROR = "100000";
        /* 黑名单 */
        String CODE_BLACKLISTED = "10007";
        /* 未设置扣款顺序 */
        String CODE_DEDUCTION_ORDER_UNSET = "200021";
        /* 建议去充值*/
        String CODE_SUGGEST_RECHARGE = "200022";
    }

    /**
     * No message is paired with CODE_REQUEST_ERROR, because that case carries the gateway's own
     * text.
     */
    interface MessageStrings {
        /* 成功 */
        String MSG_SUCCESS = "成功";
        /* 失败（重试） */
        String MSG_FAILED_RETRY = "失败，请重试";
        /* 未领卡 */
        String MSG_NOT_CLAIMED = "未领卡";
        /* 去充值 */
        String MSG_GO_RECHARGE = "去充值";
        /* 码状态异常 */
        String MSG_CODE_ABNORMAL = "码异常";
        /* 未实名认证 */
        String MSG_NO_REAL_NAME = "没有实名认证";
        /* 待补缴 */
        String MSG_PENDING_PAYMENT = "待补缴";
        /* 未设置扣款顺序 */
        String MSG_DEDUCTION_ORDER_UNSET = "未设置扣款顺序";
        /* 参数有误 */
        String MSG_INVALID_PARAMS = "参数非法，请重试";
        /* 网络异常 */
        String MSG_NETWORK_ERROR = "网络异常";

        /* 服务端错误返回信息 */
        String MSG_NO_RESPONSE_DATA = "没有返回数据";
        String MSG_GATEWAY_ERROR = "网关错误";
        String MSG_RESPONSE_FORMAT_ERROR = "返回数据格式错误";
        String MSG_BLACKLISTED = "黑名单";
        String MSG_SUGGEST_RECHARGE = "建议去充值";
    }
}
