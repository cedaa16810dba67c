package com.torratix.hybridengine.jsbridge;

import com.torratix.hybridengine.utils.ResultCallBack;

/**
 * Answers messages sent without a known handler name.
 */
public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack(new ResultCallBack().onResultCallBack(1, "未知方法", null));
        }
    }
}
