package com.torratix.dtcommon.bean;

/** How a web page refreshes when the user comes back to it. */
public enum RefreshType {
    REFRESH_LOGIN, REFRESH_NO, REFRESH_NORMAL
}
