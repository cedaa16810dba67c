/*
 * Plain holder for one app's name, icon, package name and version; the fields are public, so
 * callers may assign them directly, and the getters return them unchanged.
 */
package com.torratix.dtcommon.bean;

import android.graphics.drawable.Drawable;

/** An installed app store (package manager data). */
public class MarketInfo {
    public String appName;
    public Drawable appIcon;
    public String pkgName;
    public int versionCode;
    public String versionName;

    public String getAppName() {
        return appName;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public String getPkgName() {
        return pkgName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }
}
