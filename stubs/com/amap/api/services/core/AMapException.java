// Stand-in for the AMap search SDK: its error type and result codes. The SDK has no separate
// "no data" code: a search without data answers CODE_AMAP_SUCCESS with an empty result.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
    public static final int CODE_AMAP_CLIENT_UNKNOWN_ERROR = 1900;
    public static final String AMAP_CLIENT_UNKNOWN_ERROR = "未知错误";

    private int errorCode = CODE_AMAP_CLIENT_UNKNOWN_ERROR;

    public AMapException() {
    }

    public AMapException(String message) {
        super(message);
    }

    public int getErrorCode() {
        return errorCode;
    }
}
