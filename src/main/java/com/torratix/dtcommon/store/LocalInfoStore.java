package com.torratix.dtcommon.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the local news list (information type "2") as one JSON string in its own preferences
 * file. It is shared by all users.
 */
public class LocalInfoStore {
    private static final String KEY = "local_info";
    private final SharedPreferences sp;

    public LocalInfoStore(Context context) {
        sp = context.getSharedPreferences("local_info_store", Context.MODE_PRIVATE);
    }

    /** The stored JSON, or "" when nothing is stored. */
    public String read() {
        return sp.getString(KEY, "");
    }

    public void save(String json) {
        sp.edit().putString(KEY, json).apply();
    }

    public void clear() {
        sp.edit().remove(KEY).apply();
    }
}
