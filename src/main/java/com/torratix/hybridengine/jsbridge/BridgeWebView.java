/*
 * Native-to-page messages go out as JSON through evaluateJavascript. Page-to-native calls arrive
 * through send and response, which post their work to the main thread before a handler or callback
 * runs. A native call that wants an answer is parked in responseCallbacks under a generated id
 * until the page replies. whiteUrls decides which http(s) links are rewritten and kept in this
 * view.
 */
package com.torratix.hybridengine.jsbridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torratix.dtcommon.event.LoadUrlEvent;
import com.torratix.dtcommon.event.OpenAppEvent;
import com.torratix.dtcommon.event.RefreshEndEvent;
import com.torratix.dtcommon.event.UrlEvent;
import com.torratix.dtcommon.utils.AppUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * WebView with a two-way JS bridge. The page script (assets/WebViewJavascriptBridge.js, injected
 * when a page finishes) calls native handlers by name through the "DDNativeBridge" interface;
 * native code calls page handlers with callHandler. Page navigation is reported on the EventBus:
 * start (UrlEvent), finish (LoadUrlEvent), load error (RefreshEndEvent), other-app links
 * (OpenAppEvent); BridgeActivity and CarbonFragment both listen to these names.
 */
public class BridgeWebView extends WebView {

    /**
     * Asset name read by bridgeScript and injected into every finished page.
     */
    private static final String BRIDGE_JS = "WebViewJavascriptBridge.js";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    /**
     * Keyed by callbackId. response removes the entry it answers, so each callback fires at most
     * once; an id the page never answers stays in the map.
     */
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    /**
     * JavascriptInterface methods run on a WebView background thread. Posting through this
     * main-looper handler lets handlers touch views and lets evaluateJavascript run on the UI
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Taken by send when no handler is registered under the name. If setDefaultHandler sets it to
     * null, such calls get no answer at all.
     */
    private BridgeHandler defaultHandler = new DefaultHandler();
    private List<String> whiteUrls = new ArrayList<>();
    private String loadUrl;
    /**
     * Source of native callback ids: the first callHandler with a function gets "native_cb_1", the
     * next "native_cb_2".
     */
    private long uniqueId;
    /**
     * Set by a main-frame load error and cleared at each page start. onPageFinished reads it to
     * decide whether to report success.
     */
    private boolean pageError;

    public BridgeWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        // Page script reaches send and response as window.DDNativeBridge. Only methods annotated
        // @JavascriptInterface are callable from it.
        addJavascriptInterface(this, "DDNativeBridge");
        setWebViewClient(new BridgeWebViewClient());
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            // A null handler is ignored. Registering the same name again replaces the earlier
            // handler.
            handlers.put(handlerName, handler);
        }
    }

    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    public void setWhiteUrls(List<String> whiteUrls) {
        // Null becomes an empty list, so getWhiteUrls never returns null and AppUtils.isWhiteUrl
        // always gets a list from here.
        this.whiteUrls = whiteUrls == null ? new ArrayList<>() : whiteUrls;
    }

    public List<String> getWhiteUrls() {
        return whiteUrls;
    }

    public void setLoadUrl(String loadUrl) {
        this.loadUrl = loadUrl;
    }

    public String getLoadUrl() {
        return loadUrl;
    }

    /**
     * Calls a handler the page registered; its answer reaches the function.
     */
    public void callHandler(String handlerName, String data, CallBackFunction function) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data);
            if (function != null) {
                // Pre-increment makes ids start at 1. The function is stored before the script
                // runs, so the page's answer always finds it.
                String callbackId = "native_cb_" + (++uniqueId);
                responseCallbacks.put(callbackId, function);
                message.put("callbackId", callbackId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The JSON object is inlined as a JS literal, e.g.
        // {"handlerName":"x","data":"y","callbackId":"native_cb_1"}. The window check makes the
        // call a no-op while the bridge script is not yet on the page, for example before
        // onPageFinished injects it.
        runJs("window.WebViewJavascriptBridge && WebViewJavascriptBridge._handleMessageFromNative(" + message + ");");
    }

    /**
     * A call from the page: handlerName (empty for the default handler), data, and the page's
     * callback id for the answer.
     */
    @JavascriptInterface
    public void send(final String handlerName, final String data, final String callbackId) {
        mainHandler.post(() -> {
            // A null or unregistered name, including the empty name of a default call, falls back
            // to defaultHandler.
            BridgeHandler handler = handlerName == null ? null : handlers.get(handlerName);
            if (handler == null) {
                handler = defaultHandler;
            }
            if (handler != null) {
                // The lambda captures this call's callbackId, so any answer, even a late one
                // stored in an event, goes back to the page call that asked.
                handler.handler(data, responseData -> respond(callbackId, responseData));
            }
        });
    }

    /**
     * The page's answer to a callHandler.
     */
    @JavascriptInterface
    public void response(final String callbackId, final String data) {
        mainHandler.post(() -> {
            // Remove rather than get, so a second answer with the same id finds nothing and is
            // dropped.
            CallBackFunction function = responseCallbacks.remove(callbackId);
            if (function != null) {
                function.onCallBack(data);
            }
        });
    }

    private void respond(String callbackId, String responseData) {
        // A page call without a callbackId wants no answer, so nothing is sent.
        if (callbackId == null || callbackId.isEmpty()) {
            return;
        }
        // JSONObject.quote turns both values into escaped JS string literals, so quotes or
        // newlines in the answer cannot break the script. A null answer is sent as an empty
        // string.
        runJs("window.WebViewJavascriptBridge && WebViewJavascriptBridge._handleResponseFromNative("
                + JSONObject.quote(callbackId) + "," + JSONObject.quote(responseData == null ? "" : responseData) + ");");
    }

    private void runJs(String script) {
        // Posted so that callHandler and respond can be called from any thread.
        mainHandler.post(() -> evaluateJavascript(script, null));
    }

    private String bridgeScript() {
        try (InputStream in = getContext().getAssets().open(BRIDGE_JS)) {
            // available() is taken as the whole asset size and one read fills the buffer. Math.max
            // turns a -1 read of an empty asset into a zero-length string. Any failure returns an
            // empty script, and the page then has no bridge.
            byte[] buffer = new byte[in.available()];
            int read = in.read(buffer);
            return new String(buffer, 0, Math.max(read, 0), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    private class BridgeWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only http and https stay in this WebView. White-listed links are reloaded through
            // buildLoadUrl and consumed. Returning false lets the WebView load any other web link
            // unchanged.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                if (AppUtils.isWhiteUrl(whiteUrls, url)) {
                    view.loadUrl(AppUtils.buildLoadUrl(whiteUrls, url));
                    return true;
                }
                return false;
            }
            // Any other scheme, such as tel:, is posted for the screen to hand to another app.
            // True keeps the WebView from trying to load it.
            EventBus.getDefault().post(new OpenAppEvent(url));
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Reset here so that a failure on the previous page does not hide this page's success.
            pageError = false;
            EventBus.getDefault().post(new UrlEvent(url));
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Injected on every finished page, because a new document starts without the previous
            // page's window objects.
            evaluateJavascript(bridgeScript(), null);
            // A main-frame error reported before this point suppresses the success refresh.
            // LoadUrlEvent is posted either way.
            if (!pageError) {
                EventBus.getDefault().post(new RefreshEndEvent(true));
            }
            EventBus.getDefault().post(new LoadUrlEvent(url));
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Failed sub-resources such as images are ignored; only the main document counts. A
            // null request is treated as the main frame.
            if (request == null || request.isForMainFrame()) {
                pageError = true;
                EventBus.getDefault().post(new RefreshEndEvent(false));
            }
        }
    }
}
