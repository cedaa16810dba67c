/*
 * Stores and reads values in one private SharedPreferences file named SP_NAME, looked up through
 * AppUtils.getContext() on each call. Writes use apply(), which updates the in-memory values at
 * once and writes to disk asynchronously. get picks the typed getter from the runtime type of its
 * default.
 */
package com.torratix.dtcommon.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences ("dtcommon_sp").
 */
public class SpUtils {
    /**
     * Renaming the file leaves values saved under the old name unread.
     */
    public static final String SP_NAME = "dtcommon_sp";

    private static SharedPreferences sp() {
        return AppUtils.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static String getString(String key, String def) {
        return sp().getString(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int def) {
        return sp().getInt(key, def);
    }

    public static void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long def) {
        return sp().getLong(key, def);
    }

    /**
     * Reads a value of the default's type (String, Integer, Long, Boolean or Float).
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T def) {
        SharedPreferences sp = sp();
        // A missing key returns def itself, so a null default gives null without reaching the
        // getters.
        if (!sp.contains(key)) {
            return def;
        }
        Object value;
        // The default's class picks the getter: get("n", 0) reads an int and get("n", 0L) a long.
        // A stored value of a different type makes the typed getter throw ClassCastException.
        if (def instanceof Integer) {
            value = sp.getInt(key, (Integer) def);
        } else if (def instanceof Long) {
            value = sp.getLong(key, (Long) def);
        } else if (def instanceof Boolean) {
            value = sp.getBoolean(key, (Boolean) def);
        } else if (def instanceof Float) {
            value = sp.getFloat(key, (Float) def);
        } else {
            // Any other default, including null, is read as a String, with the default's
            // String.valueOf text as the fallback.
            value = sp.getString(key, def == null ? null : String.valueOf(def));
        }
        return (T) value;
    }
}
