package com.torratix.gdt.service;

/**
 * A GDT advert that could not be served, with the app's own error code.
 */
public class GDTException extends Exception {
    private final int code;

    public GDTException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
