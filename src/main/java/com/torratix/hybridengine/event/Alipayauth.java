package com.torratix.hybridengine.event;

import com.torratix.hybridengine.jsbridge.CallBackFunction;

/**
 * The page asks for an Alipay sign-in; the result goes back through the callback.
 */
public class Alipayauth {
    private final CallBackFunction callBackFunction;

    public Alipayauth(CallBackFunction callBackFunction) {
        this.callBackFunction = callBackFunction;
    }

    public CallBackFunction getCallBackFunction() {
        return callBackFunction;
    }
}
