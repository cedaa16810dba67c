// Stand-in for the Yumei ad SDK: a load result (success flag, code, message).
package com.yumei.advertise;

public class AdResult<T> {
    /** Code the stand-in answers: no ad. */
    public static final String CODE_NO_AD = "000001";
    private final boolean success;
    private final String code;
    private final String msg;

    public AdResult(boolean success, String code, String msg) {
        this.success = success;
        this.code = code;
        this.msg = msg;
    }

    public boolean isSuccess() { return success; }
    public String getCode() { return code; }

    @Override
    public String toString() {
        return "AdResult{success=" + success + ", code=" + code + ", msg=" + msg + "}";
    }
}
