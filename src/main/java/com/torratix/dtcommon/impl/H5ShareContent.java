package com.torratix.dtcommon.impl;

import com.torratix.dtcommon.bean.H5ShareBean;

/**
 * The same web-page share content as H5ShareImpl, under the name the bridge page uses.
 */
public class H5ShareContent extends H5ShareImpl {
    public H5ShareContent(H5ShareBean bean) {
        super(bean);
    }
}
