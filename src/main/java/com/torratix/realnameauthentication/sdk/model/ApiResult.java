/*
 * Holds a result code and message plus a JSON string of the form {"ret_code":...,"ret_msg":...}.
 * The JSON string is built once in the constructor and returned by toString.
 */
package com.torratix.realnameauthentication.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
final public class ApiResult {

    public static final String KEY_RET_CODE = "ret_code";
    public static final String KEY_RET_MSG = "ret_msg";

    public String code;
    public String message;
    public String json;

    /**
     * All fields stay null, so toString returns null for an instance made this way.
     */
    public ApiResult() {
    }

    public ApiResult(String code, String message) {
        this.code = code;
        this.message = message;
        try {
            // With ("0", "ok") this gives {"ret_code":"0","ret_msg":"ok"}. A null value removes
            // that key from the object.
            this.json = new JSONObject()
                    .put(KEY_RET_CODE, code)
                    .put(KEY_RET_MSG, message)
                    .toString();
        } catch (JSONException e) {
            e.printStackTrace();
            json = "";
        }
    }

    /**
     * Only changes the field. The json built in the constructor is not rebuilt.
     */
    private void setCode(String code) {
        this.code = code;
    }

    private void setMessage(String message) {
        this.message = message;
    }

    private String getJson() {
        return json;
    }

    @Override
    public final String toString() {
        return json;
    }
}
