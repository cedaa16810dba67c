package com.torratix.baidu_ads.data;

import com.baidu.mobad.feeds.NativeResponse;
import com.torratix.common_advert.data.BaseAdvertItem;

/**
 * A Baidu native advert with the SDK response it came from.
 */
public class BaiDuAdItemInfo extends BaseAdvertItem {
    private NativeResponse nativeResponse;

    public NativeResponse getNativeResponse() {
        return nativeResponse;
    }

    public void setNativeResponse(NativeResponse nativeResponse) {
        this.nativeResponse = nativeResponse;
    }
}
