package com.torratix.dtcommon.manager;

import com.torratix.dtcommon.bean.RefreshType;

/**
 * Flags shared by the web pages about what to reload when a page comes back after sign-in or
 * navigation.
 */
public class LoginRefreshManager {
    private static final LoginRefreshManager INSTANCE = new LoginRefreshManager();

    public RefreshType refreshType = RefreshType.REFRESH_NORMAL;
    public boolean isBack;
    public boolean isBackRefresh;
    public boolean isRightSet;
    public boolean brightnessChanged;
    public boolean goBackPending;
    public boolean reloadOnUrlChange;

    public static LoginRefreshManager getInstance() {
        return INSTANCE;
    }
}
