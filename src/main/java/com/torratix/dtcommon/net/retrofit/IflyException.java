package com.torratix.dtcommon.net.retrofit;

/**
 * A known, expected failure (e.g. no advert available) with its code; not logged as an error.
 */
public class IflyException extends RuntimeException {
    private final int code;

    public IflyException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
