/*
 * Reads a screen path and its data from a jump JSON and asks CategoryManager to navigate there,
 * then reports through ResultCallback whether the target was reached. A parse error, a missing
 * "params" object or an empty path reports false without navigating. Otherwise the NavCallback
 * decides: arrival reports true and a lost route reports false.
 */
package com.torratix.dtcommon.utils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.torratix.dtcommon.manager.CategoryManager;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Opens the native screen a scanned code names: {"params":{"value":screen class,"data":...}};
 * the data goes to the screen as its "extra" (JSON).
 */
public class JumpUtils {

    public interface ResultCallback {
        void onResult(boolean success);
    }

    public static void check(String json, final ResultCallback callback) {
        String path = null;
        String extra = null;
        try {
            JsonObject params = JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("params");
            if (params != null) {
                JsonElement value = params.get("value");
                // A JSON null value counts as no path.
                path = value == null || value.isJsonNull() ? null : value.getAsString();
                JsonElement data = params.get("data");
                // A primitive value is passed as its plain string, e.g. "data":42 becomes "42",
                // while an object or array is serialised back to JSON text.
                extra = data == null || data.isJsonNull() ? null
                        : data.isJsonPrimitive() ? data.getAsString() : new Gson().toJson(data);
            }
        } catch (Exception ignored) {
            // malformed: nothing to open
        }
        if (path == null || path.isEmpty()) {
            callback.onResult(false);
            return;
        }
        // Only arrival and loss call back here, so events this NavCallback leaves empty never
        // reach callback.
        CategoryManager.navigate(path, extra, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                callback.onResult(true);
            }

            @Override
            public void onLost(Postcard postcard) {
                callback.onResult(false);
            }
        });
    }
}
