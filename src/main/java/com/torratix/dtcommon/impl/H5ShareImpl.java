package com.torratix.dtcommon.impl;

import com.midanor.socialshare.api.ShareConfig;
import com.torratix.dtcommon.bean.H5ShareBean;

/**
 * Share content asked for by a web page: title, text, link and picture from its H5ShareBean.
 */
public class H5ShareImpl implements ShareConfig {
    private final H5ShareBean bean;

    public H5ShareImpl(H5ShareBean bean) {
        this.bean = bean;
    }

    @Override
    public String getTitle() {
        return bean != null ? bean.getTitle() : null;
    }

    @Override
    public String getText() {
        return bean != null ? bean.getContent() : null;
    }

    @Override
    public String getUrl() {
        return bean != null ? bean.getUrl() : null;
    }

    @Override
    public String getImageUrl() {
        return bean != null ? bean.getImage() : null;
    }
}
