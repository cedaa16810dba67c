package com.torratix.dtcommon.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the user's favourites as JSON strings in numbered slots, in a preferences file of its own
 * for each user id. Slot 0 holds the public-transport favourites (read()), slot 1 the full
 * favourite list (readList()).
 */
public class FavouriteStore {
    private static final String KEY = "favourite_";
    private final SharedPreferences sp;

    public FavouriteStore(Context context, String userId) {
        sp = context.getSharedPreferences("favourite_store_" + userId, Context.MODE_PRIVATE);
    }

    /** The JSON of slot 0, or "". */
    public String read() {
        return sp.getString(KEY + 0, "");
    }

    /** The JSON of slot 1, or "". */
    public String readList() {
        return sp.getString(KEY + 1, "");
    }

    public void save(String json, int index) {
        sp.edit().putString(KEY + index, json).apply();
    }

    public void clear(int index) {
        sp.edit().remove(KEY + index).apply();
    }
}
