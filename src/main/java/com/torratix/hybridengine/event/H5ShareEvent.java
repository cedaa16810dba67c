/*
 * Carries the share parameters of a page's share call to the EventBus subscriber that performs the
 * share. JsManager fills it by reading the call's params JSON straight into H5ShareBean with Gson.
 */
package com.torratix.hybridengine.event;

import com.torratix.dtcommon.bean.H5ShareBean;

/**
 * The page asks to share itself.
 */
public class H5ShareEvent {
    private final H5ShareBean h5ShareBean;

    public H5ShareEvent(H5ShareBean h5ShareBean) {
        this.h5ShareBean = h5ShareBean;
    }

    public H5ShareBean getH5ShareBean() {
        return h5ShareBean;
    }
}
