// Stand-in for the Yumei ad SDK: load callback.
package com.yumei.advertise;

public interface AdCallback<T> {
    void onResult(AdResult<T> result);
}
