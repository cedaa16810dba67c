/*
 * Stores the signed-in user's session in SpUtils keys and treats the user as a tourist while no
 * token is stored. savePersonInfo serializes the info item with Gson into a JsonObject, then
 * copies selected fields out under their own keys, trying alternative field names through string.
 * clearLoginInfo blanks the same keys. A token change or a sign-out posts a sticky RefreshWebEvent
 * on the default EventBus, and the city code is read from CityManager.
 */
package com.torratix.dtcommon.manager;

import android.text.TextUtils;

import com.torratix.dtcommon.bean.PersonInfo;
import com.torratix.dtcommon.event.RefreshWebEvent;
import com.torratix.dtcommon.utils.SpUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;

/**
 * The signed-in user: token ("user_token"), id ("user_id"), Alipay and WeChat uids
 * ("user_alipayuid", "user_wechatuid") and the user's info as JSON ("person_info"), all in
 * SharedPreferences. Without a token the user is a tourist.
 */
public class ServiceConfigManager {
    /**
     * Eager singleton with no fields; all session state lives in storage.
     */
    private static final ServiceConfigManager INSTANCE = new ServiceConfigManager();

    public static ServiceConfigManager getInstance() {
        return INSTANCE;
    }

    public boolean isTourist() {
        // A missing or empty token means tourist, which is the state clearLoginInfo leaves behind.
        return TextUtils.isEmpty(SpUtils.getString("user_token", ""));
    }

    /** Stores a sign-in result: the token and the user's info. */
    public void saveLoginInfo(PersonInfo personInfo) {
        // Delegates directly, so a null info or item is ignored here too.
        savePersonInfo(personInfo);
    }

    /** Stores the user's info; a token in it replaces the stored one. */
    public void savePersonInfo(PersonInfo personInfo) {
        // Null input returns before any write, leaving every stored value untouched.
        if (personInfo == null || personInfo.getItem() == null) {
            return;
        }
        // Serializing to a tree lets fields be looked up by name, with fallbacks, through string.
        JsonObject item = new Gson().toJsonTree(personInfo.getItem()).getAsJsonObject();
        SpUtils.putString("person_info", item.toString());
        // nickname and mobile get a "user_" prefix while iconPath maps to user_icon_path; an
        // absent or non-primitive field overwrites the stored value with "".
        for (String k : new String[]{"nickname", "iconPath", "mobile"}) {
            SpUtils.putString(k.equals("iconPath") ? "user_icon_path" : "user_" + k, string(item, k) == null ? "" : string(item, k));
        }
        // An empty token is skipped, so saving info without a token keeps the current session
        // token.
        if (!TextUtils.isEmpty(personInfo.getItem().getToken())) {
            String old = SpUtils.getString("user_token", "");
            SpUtils.putString("user_token", personInfo.getItem().getToken());
            // The refresh event is posted only when the token actually differs from the stored
            // one.
            if (!old.equals(personInfo.getItem().getToken())) {
                EventBus.getDefault().postSticky(new RefreshWebEvent());
            }
        }
        String id = string(item, "id", "userId");
        if (!TextUtils.isEmpty(id)) {
            try {
                // The id is parsed as a double and then truncated, so "42.0" becomes 42; a
                // non-numeric or missing id leaves the stored user_id as it was.
                SpUtils.putInt("user_id", (int) Double.parseDouble(id));
            } catch (NumberFormatException ignored) {
            }
        }
        // Tries alipayUid first, then alipayUserId; an empty result keeps the previously stored
        // uid.
        String alipayUid = string(item, "alipayUid", "alipayUserId");
        if (!TextUtils.isEmpty(alipayUid)) {
            SpUtils.putString("user_alipayuid", alipayUid);
        }
        String wechatUid = string(item, "wechatUid");
        if (!TextUtils.isEmpty(wechatUid)) {
            SpUtils.putString("user_wechatuid", wechatUid);
        }
    }

    /**
     * Returns the first listed field whose value is a non-null primitive, as text; objects, arrays
     * and JSON null are skipped, and null is returned when no field matches.
     */
    private static String string(JsonObject item, String... names) {
        for (String name : names) {
            JsonElement e = item.get(name);
            if (e != null && !e.isJsonNull() && e.isJsonPrimitive()) {
                return e.getAsString();
            }
        }
        return null;
    }

    public void clearLoginInfo() {
        // The event is posted after the token is blanked but before the remaining keys are
        // cleared.
        SpUtils.putString("user_token", "");
        EventBus.getDefault().postSticky(new RefreshWebEvent());
        SpUtils.putString("person_info", "");
        SpUtils.putString("user_alipayuid", "");
        SpUtils.putString("user_wechatuid", "");
        SpUtils.putString("user_nickname", "");
        SpUtils.putString("user_icon_path", "");
        SpUtils.putString("user_mobile", "");
        // 0 is the signed-out id.
        SpUtils.putInt("user_id", 0);
    }

    public String getCityCode() {
        return CityManager.getInstance().getCityCode();
    }

    /** Server switch that turns off the carbon-coin share reward ("switch_on"). */
    public boolean isSwitchOn() {
        // Reads false until the flag has been stored.
        return SpUtils.getBoolean("switch_on", false);
    }
}
