/*
 * Mutable code and message pair that every result-code class extends; both default to "".
 */
package com.torratix.buscode.result;

/**
 * 封装返回码等数据
 */
public class BaseResultCode {

    private String code = "";
    private String message = "";

    protected BaseResultCode(String mCode) {
        this.code = mCode;
    }

    public BaseResultCode(String mCode, String mMessage) {
        this.code = mCode;
        this.message = mMessage;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The subclasses' static constants are shared instances, so a setter called on one changes it
     * for every later user.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
