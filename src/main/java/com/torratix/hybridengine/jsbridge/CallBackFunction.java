package com.torratix.hybridengine.jsbridge;

/**
 * Sends an answer back across the JS bridge.
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
