package com.torratix.dtcommon.utils;

import android.util.Base64;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

/**
 * Turns a scanned code into the app's jump JSON: JSON is kept, Base64 of JSON is decoded, and a
 * web link becomes {"jumpType":2,"url":...}. Anything else gives "".
 */
public class ScanUtils {

    public static String decode(String result) {
        if (result == null) {
            return "";
        }
        String text = result.trim();
        if (isJsonObject(text)) {
            return text;
        }
        if (text.startsWith("http://") || text.startsWith("https://")) {
            JsonObject json = new JsonObject();
            json.addProperty("jumpType", 2);
            json.addProperty("url", text);
            return json.toString();
        }
        try {
            String decoded = new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8).trim();
            if (isJsonObject(decoded)) {
                return decoded;
            }
        } catch (IllegalArgumentException ignored) {
            // not Base64
        }
        return "";
    }

    private static boolean isJsonObject(String s) {
        if (!s.startsWith("{")) {
            return false;
        }
        try {
            return JsonParser.parseString(s).isJsonObject();
        } catch (Exception e) {
            return false;
        }
    }
}
