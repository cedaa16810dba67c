// Page side of the BridgeWebView JS bridge. Pages call
//   WebViewJavascriptBridge.callHandler("dd.native.call", JSON.stringify({action: ..., params: {...}}), function (answer) {...});
// and may register handlers that native code calls through callHandler.
(function () {
    if (window.WebViewJavascriptBridge) {
        return;
    }
    var handlers = {};
    var callbacks = {};
    var uniqueId = 1;

    function callHandler(handlerName, data, responseCallback) {
        var callbackId = "";
        if (responseCallback) {
            callbackId = "cb_" + (uniqueId++) + "_" + new Date().getTime();
            callbacks[callbackId] = responseCallback;
        }
        var payload = typeof data === "string" ? data : JSON.stringify(data || {});
        window.DDNativeBridge.send(handlerName || "", payload, callbackId);
    }

    function send(data, responseCallback) {
        callHandler("", data, responseCallback);
    }

    function registerHandler(handlerName, handler) {
        handlers[handlerName] = handler;
    }

    function _handleResponseFromNative(callbackId, data) {
        var callback = callbacks[callbackId];
        if (callback) {
            delete callbacks[callbackId];
            callback(data);
        }
    }

    function _handleMessageFromNative(message) {
        var handler = handlers[message.handlerName];
        if (!handler) {
            return;
        }
        handler(message.data, function (responseData) {
            if (message.callbackId) {
                window.DDNativeBridge.response(message.callbackId,
                    typeof responseData === "string" ? responseData : JSON.stringify(responseData));
            }
        });
    }

    window.WebViewJavascriptBridge = {
        callHandler: callHandler,
        send: send,
        registerHandler: registerHandler,
        _handleResponseFromNative: _handleResponseFromNative,
        _handleMessageFromNative: _handleMessageFromNative
    };
    var event = document.createEvent("Events");
    event.initEvent("WebViewJavascriptBridgeReady");
    event.bridge = window.WebViewJavascriptBridge;
    document.dispatchEvent(event);
})();
