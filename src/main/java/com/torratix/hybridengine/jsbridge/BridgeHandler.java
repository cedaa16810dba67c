package com.torratix.hybridengine.jsbridge;

/**
 * Native side of a JS bridge handler: receives the page's data and answers through the
 * function.
 */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
