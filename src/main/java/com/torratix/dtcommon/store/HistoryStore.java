package com.torratix.dtcommon.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.torratix.dtcommon.bean.HistoryInfo;

import java.util.Iterator;
import java.util.List;

/**
 * Keeps the user's search/route history as the JSON of a HistoryInfo, in a preferences file of its
 * own for each user id. New items go first; an item with the same type and content replaces the
 * older one, and at most MAX_SIZE items are kept.
 */
public class HistoryStore {
    private static final String KEY = "history";
    private static final int MAX_SIZE = 20;
    private final SharedPreferences sp;
    private final Gson gson = new Gson();

    public HistoryStore(Context context, String userId) {
        sp = context.getSharedPreferences("history_store_" + userId, Context.MODE_PRIVATE);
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

    public void addItem(HistoryInfo.ItemsBean item) {
        if (item == null) {
            return;
        }
        HistoryInfo info = load();
        List<HistoryInfo.ItemsBean> items = info.getItems();
        removeSame(items, item);
        items.add(0, item);
        while (items.size() > MAX_SIZE) {
            items.remove(items.size() - 1);
        }
        save(gson.toJson(info));
    }

    public void deleteItem(HistoryInfo.ItemsBean item) {
        if (item == null) {
            return;
        }
        HistoryInfo info = load();
        removeSame(info.getItems(), item);
        save(gson.toJson(info));
    }

    /** Removes the item at index; an index out of range changes nothing. */
    public void removeAt(int index) {
        HistoryInfo info = load();
        List<HistoryInfo.ItemsBean> items = info.getItems();
        if (index < 0 || index >= items.size()) {
            return;
        }
        items.remove(index);
        save(gson.toJson(info));
    }

    private HistoryInfo load() {
        String json = read();
        HistoryInfo info = TextUtils.isEmpty(json) ? null : gson.fromJson(json, HistoryInfo.class);
        if (info == null || info.getItems() == null) {
            // Parsed from an empty list so that getItems() is a mutable list.
            info = gson.fromJson("{\"items\":[]}", HistoryInfo.class);
        }
        return info;
    }

    private static void removeSame(List<HistoryInfo.ItemsBean> items, HistoryInfo.ItemsBean item) {
        Iterator<HistoryInfo.ItemsBean> it = items.iterator();
        while (it.hasNext()) {
            HistoryInfo.ItemsBean old = it.next();
            if (old != null && old.getType() == item.getType() && TextUtils.equals(old.getContent(), item.getContent())) {
                it.remove();
            }
        }
    }
}
