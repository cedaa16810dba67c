/*
 * Wraps one shared Gson instance for all JSON conversion; fromJson returns null for empty input,
 * which GatewayHttp reports as an empty body.
 */
package com.torratix.buscode.core.util;

import com.google.gson.Gson;

public final class JsonUtils {

    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
