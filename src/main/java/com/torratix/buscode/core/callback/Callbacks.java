/*
 * A namespace for ResultCallback, which each BusCodeClient request hands to its request class.
 */
package com.torratix.buscode.core.callback;

import com.torratix.buscode.result.ApiResult;

/**
 * 乘车码 SDK 回调
 */
public interface Callbacks {

    interface ResultCallback {
        void onResult(ApiResult result);
    }
}
