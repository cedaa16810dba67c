/*
 * Pairs a result-code object with a string payload and renders both as one JSON string for the
 * caller.
 */
package com.torratix.buscode.result;

import org.json.JSONObject;

/**
 * Api 返回结果封装类。
 */
public class ApiResult<T extends BaseResultCode> {

    public static final String KEY_RESULT = "result";
    public static final String KEY_CODE = "code";
    public static final String KEY_MESSAGE = "message";

    private T data = null;

    /**
     * Defaults to "" so a result built without a payload still has a string under the result key.
     */
    private String extra = "";

    public ApiResult(T data) {
        this.data = data;
    }

    public ApiResult(T data, String extra) {
        this.data = data;
        this.extra = extra;
    }

    public T getData() {
        return data;
    }

    /**
     * A null code object reads as an empty code and message instead of throwing.
     */
    public String getCode() {
        return data == null? "" : data.getCode();
    }

    public String getMessage() {
        return data == null? "" : data.getMessage();
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * 将结果结构对象转化为json串
     */
    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // extra is put as a string, so a JSON payload ends up escaped inside it, for example
            // {"result":"[]","code":"0",...}; a null extra drops the result key.
            jsonObject.put(KEY_RESULT, getExtra());
            jsonObject.put(KEY_CODE, getCode());
            jsonObject.put(KEY_MESSAGE, getMessage());
        } catch (Throwable ignore) {}

        return jsonObject.toString();
    }
}
