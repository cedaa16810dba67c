/*
 * Parses one bridge call, picks the action and answers through the CallBackFunction the bridge
 * supplied for that call. Most actions answer success as soon as the event is posted, whatever the
 * subscriber later does. setRight with isControl and alipayAuth put the function into the event
 * and send no answer here. getUserInfo and getUrl answer with data from stored preferences or the
 * web view. Malformed JSON and unknown actions answer code 1.
 */
package com.torratix.hybridengine.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.torratix.dtcommon.bean.H5ShareBean;
import com.torratix.dtcommon.event.AlipayOrderEvent;
import com.torratix.dtcommon.event.AlipayPayEvent;
import com.torratix.dtcommon.event.OpenAppEvent;
import com.torratix.dtcommon.event.RefreshDataEvent;
import com.torratix.dtcommon.event.WxMiniProgramEvent;
import com.torratix.dtcommon.event.WxPayEvent;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.SpUtils;
import com.torratix.hybridengine.event.Alipayauth;
import com.torratix.hybridengine.event.H5BackEvent;
import com.torratix.hybridengine.event.H5CloseEvent;
import com.torratix.hybridengine.event.H5HideEvent;
import com.torratix.hybridengine.event.H5SetLeftEvent;
import com.torratix.hybridengine.event.H5SetRightEvent;
import com.torratix.hybridengine.event.H5ShareEvent;
import com.torratix.hybridengine.jsbridge.BridgeWebView;
import com.torratix.hybridengine.jsbridge.CallBackFunction;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * The command table behind the "dd.native.call" handler. A page sends
 * {"action": name, "params": {...}}; each action becomes an event for the web screen (the
 * params JSON is read straight into the event) and is answered with {"code","msg","data"}.
 * Sign-in and a page-controlled right button answer later, through the event's callback.
 */
public class JsManager {

    private final Context context;
    private final BridgeWebView webView;
    /**
     * Maps params JSON onto beans and event classes by field name; absent fields keep their
     * defaults.
     */
    private final Gson gson = new Gson();

    public JsManager(Context context, BridgeWebView webView) {
        this.context = context;
        this.webView = webView;
    }

    public void dispatchTask(String data, CallBackFunction function) {
        JSONObject message;
        try {
            // Null or empty data is read as {}. That gives action "" and ends in the
            // unknown-method answer.
            message = new JSONObject(TextUtils.isEmpty(data) ? "{}" : data);
        } catch (Exception e) {
            answer(function, 1, "参数错误", null);
            return;
        }
        // optString yields "" for a missing action, so the switch never gets null.
        String action = message.optString("action");
        JSONObject params = message.optJSONObject("params");
        if (params == null) {
            params = new JSONObject();
        }
        // Only the params object is handed to Gson: {"action":"share","params":{"title":"t"}}
        // gives json {"title":"t"}.
        String json = params.toString();
        EventBus bus = EventBus.getDefault();
        switch (action) {
            case "setRight":
                bus.post(new H5SetRightEvent(params.optString("text"), params.optString("iconUrl"),
                        params.optBoolean("isShow", true), params.optBoolean("isControl"), function));
                // With isControl the page hears back later through the event's function, so no
                // answer goes now. Without it, success is answered at once.
                if (!params.optBoolean("isControl")) {
                    answer(function, 0, "成功", null);
                }
                return;
            case "setLeft":
                bus.post(new H5SetLeftEvent(params.optString("methodName")));
                break;
            case "setNavigation":
                // A missing showNavigation shows the header.
                bus.post(new H5HideEvent(params.optBoolean("showNavigation", true)));
                break;
            case "share":
                bus.post(new H5ShareEvent(gson.fromJson(json, H5ShareBean.class)));
                break;
            case "alipayAuth":
                // No answer here. The sign-in subscriber answers through the function the event
                // carries.
                bus.post(new Alipayauth(function));
                return;
            case "alipayOrder":
                // For the four payment actions, params are read directly into the event class. The
                // success answer only confirms that the event was posted.
                bus.post(gson.fromJson(json, AlipayOrderEvent.class));
                break;
            case "alipay":
                bus.post(gson.fromJson(json, AlipayPayEvent.class));
                break;
            case "wxPay":
                bus.post(gson.fromJson(json, WxPayEvent.class));
                break;
            case "wxMiniProgram":
                bus.post(gson.fromJson(json, WxMiniProgramEvent.class));
                break;
            case "openApp":
                bus.post(new OpenAppEvent(params.optString("url")));
                break;
            case "back":
                bus.post(new H5BackEvent());
                break;
            case "close":
                bus.post(new H5CloseEvent());
                break;
            case "refreshData":
                bus.post(new RefreshDataEvent());
                break;
            case "toast":
                // A missing or empty msg shows nothing, because ToastUtil skips it, but success is
                // still answered.
                ToastUtil.show(context, params.optString("msg"));
                break;
            case "getUserInfo":
                // The session goes only to a white-listed page.
                if (!AppUtils.isWhiteUrl(webView.getWhiteUrls(), webView.getLoadUrl())) {
                    // The check uses the address stored with setLoadUrl. A non-white-listed page
                    // gets code 1 and no session data.
                    answer(function, 1, "无权限", null);
                    return;
                }
                JSONObject user = new JSONObject();
                try {
                    // Stored defaults apply when no user is saved: token "" and userId 0.
                    user.put("token", SpUtils.get("user_token", ""));
                    user.put("userId", SpUtils.get("user_id", 0));
                } catch (Exception ignored) {
                }
                answer(function, 0, "成功", user);
                return;
            case "getUrl":
                JSONObject page = new JSONObject();
                try {
                    // A null load URL leaves the "url" key out, so the page gets an empty data
                    // object.
                    page.put("url", webView.getLoadUrl());
                } catch (Exception ignored) {
                }
                answer(function, 0, "成功", page);
                return;
            default:
                // Any action not listed above, including "", answers code 1.
                answer(function, 1, "未知方法", null);
                return;
        }
        // Only actions that end with break reach this shared success answer. The others return
        // after answering themselves or after handing their function to an event.
        answer(function, 0, "成功", null);
    }

    /**
     * A null function means the caller wants no answer, so nothing is built.
     */
    private static void answer(CallBackFunction function, int code, String msg, JSONObject data) {
        if (function != null) {
            function.onCallBack(new ResultCallBack().onResultCallBack(code, msg, data));
        }
    }
}
