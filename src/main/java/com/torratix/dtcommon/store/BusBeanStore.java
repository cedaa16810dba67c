package com.torratix.dtcommon.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.torratix.dtcommon.bean.BusBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Keeps the user's saved bus routes, one JSON entry per route id, in a preferences file of its
 * own for each user id.
 */
public class BusBeanStore {
    private final SharedPreferences sp;
    private final Gson gson = new Gson();

    public BusBeanStore(Context context, String userId) {
        sp = context.getSharedPreferences("bus_bean_store_" + userId, Context.MODE_PRIVATE);
    }

    /**
     * Stores or replaces the route under its route id.
     *
     * @return the number of stored routes, or -1 when the bean or its route id is missing
     */
    public long insert(BusBean busBean) {
        if (busBean == null || TextUtils.isEmpty(busBean.getRouteId())) {
            return -1;
        }
        sp.edit().putString(busBean.getRouteId(), gson.toJson(busBean)).commit();
        return sp.getAll().size();
    }

    /** @return 1 when a route was removed, 0 when none was stored under the id */
    public int delete(String identifier) {
        if (identifier == null || !sp.contains(identifier)) {
            return 0;
        }
        sp.edit().remove(identifier).commit();
        return 1;
    }

    /** The stored route, or null. */
    public BusBean query(String identifier) {
        String json = identifier == null ? null : sp.getString(identifier, null);
        return TextUtils.isEmpty(json) ? null : gson.fromJson(json, BusBean.class);
    }

    public List<BusBean> queryAll() {
        List<BusBean> list = new ArrayList<>();
        for (Map.Entry<String, ?> entry : sp.getAll().entrySet()) {
            if (entry.getValue() instanceof String) {
                list.add(gson.fromJson((String) entry.getValue(), BusBean.class));
            }
        }
        return list;
    }
}
