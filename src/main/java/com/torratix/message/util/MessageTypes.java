/*
 * Maps a message type code to a header title; null, empty and unknown codes all give "资讯详情".
 */
package com.torratix.message.util;

import android.text.TextUtils;

public class MessageTypes {

    public static String getTypeTitle(String typeCode) {
        if (TextUtils.isEmpty(typeCode)) {
            return "资讯详情";
        }
        // Codes "3", "4" and "5" are the title codes MessagePresenter2 gives its entries, and the
        // titles here match those entries' labels.
        switch (typeCode) {
            case "1":
                return "系统公告";
            case "2":
                return "线路资讯";
            case "3":
                return "活动信息";
            case "4":
                return "个人消息";
            case "5":
                return "出行助手";
            default:
                return "资讯详情";
        }
    }
}
