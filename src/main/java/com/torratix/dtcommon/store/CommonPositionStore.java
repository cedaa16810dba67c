package com.torratix.dtcommon.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the user's common positions (home, company...) as one JSON string, in a preferences file of its own for each user id.
 */
public class CommonPositionStore {
    private static final String KEY = "common_position";
    private final SharedPreferences sp;

    public CommonPositionStore(Context context, String userId) {
        sp = context.getSharedPreferences("common_position_store_" + userId, Context.MODE_PRIVATE);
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
