/*
 * Holds one ad item as it passes between the loader and the show, click and release calls. It
 * extends the shared base item with one payload per SDK: iFly AdverData, a GDT flag and a Baidu
 * NativeResponse. The loader sets only the field for the source that produced the item, so the
 * others stay null or false.
 */
package com.torratix.advert.data;

import com.baidu.mobad.feeds.NativeResponse;
import com.torratix.adver.core.AdManager;
import com.torratix.common_advert.data.BaseAdvertItem;

/**
 * 简介:广告bean
 */
public class AdvertItemInfo extends BaseAdvertItem {

    private AdManager.AdverData adverData;
    /**
     * True marks an item made by the GDT path, which carries no image, text or payload.
     */
    private boolean gdtBoolean;
    private NativeResponse nativeResponse;

    public AdManager.AdverData getAdverData() {
        return adverData;
    }

    public void setAdverData(AdManager.AdverData adverData) {
        this.adverData = adverData;
    }

    public boolean isGdtBoolean() {
        return gdtBoolean;
    }

    public void setGdtBoolean(boolean gdtBoolean) {
        this.gdtBoolean = gdtBoolean;
    }

    public NativeResponse getNativeResponse() {
        return nativeResponse;
    }

    public void setNativeResponse(NativeResponse nativeResponse) {
        this.nativeResponse = nativeResponse;
    }
}
