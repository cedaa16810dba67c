/*
 * Builds the single JSON answer format shared by JsManager and DefaultHandler, so pages parse
 * every bridge reply the same way.
 */
package com.torratix.hybridengine.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the answer the pages expect: {"code":..,"msg":..,"data":{..}}.
 */
public class ResultCallBack {

    public String onResultCallBack(int code, String msg, JSONObject data) {
        JSONObject result = new JSONObject();
        try {
            result.put("code", code);
            result.put("msg", msg);
            // Null data becomes {}, so code 1 with no data gives {"code":1,"msg":...,"data":{}}
            // and the page always finds an object.
            result.put("data", data == null ? new JSONObject() : data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result.toString();
    }
}
