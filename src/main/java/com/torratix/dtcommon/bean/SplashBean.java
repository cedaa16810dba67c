/*
 * Mutable holder of a toMain flag and a StartPageInfo, each with a setter; the page info stays
 * null until set.
 */
package com.torratix.dtcommon.bean;

public class SplashBean {
    private boolean toMain;
    private StartPageInfo startPageInfo;

    public boolean isToMain() {
        return toMain;
    }

    public void setToMain(boolean toMain) {
        this.toMain = toMain;
    }

    public StartPageInfo getStartPageInfo() {
        return startPageInfo;
    }

    public void setStartPageInfo(StartPageInfo startPageInfo) {
        this.startPageInfo = startPageInfo;
    }
}
