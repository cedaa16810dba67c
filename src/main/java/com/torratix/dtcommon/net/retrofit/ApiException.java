package com.torratix.dtcommon.net.retrofit;

/**
 * A server answer that reports a failure: its result code and message.
 */
public class ApiException extends RuntimeException {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
