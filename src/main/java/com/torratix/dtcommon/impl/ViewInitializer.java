package com.torratix.dtcommon.impl;

/**
 * A page that builds its views in three steps: layout, views, click handlers.
 */
public interface ViewInitializer {
    int initLayout();

    void initView();

    void initOnClick();
}
