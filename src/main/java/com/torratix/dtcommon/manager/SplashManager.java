/*
 * Decides whether to show the splash screen again after the app returns from the background. It
 * uses the time recorded when the app was backgrounded and a configured interval in seconds, both
 * kept in shared preferences.
 */
package com.torratix.dtcommon.manager;

import com.torratix.dtcommon.utils.LogUtils;
import com.torratix.dtcommon.utils.SpUtils;

public class SplashManager {

    public static final int DEFAULT_TYPE = 1;

    private static class InstanceHolder {
        private static final  SplashManager INSTANCE = new SplashManager();
    }

    public static SplashManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 闪屏页间隔逻辑控制
     */
    public void checkSplashInterval() {
        //app上次退出时间
        long backgroundTime = SpUtils.getLong("background_time", 0L);
        //闪屏页间隔时间
        long splashInterval = getSplashIntervalMillis();
        // Both values must be non-zero; otherwise the flag is left untouched. Example: an interval
        // of 30 s gives 30,000 ms, so backgrounding at T and checking at T+45,000 shows the
        // splash. This method only ever sets the flag to true.
        if (backgroundTime != 0 && splashInterval != 0 && System.currentTimeMillis() - backgroundTime > splashInterval) {
            //超过闪屏页间隔时间，展示闪屏页
            CategoryManager.setShowSplash(true);
        }
    }

    /**
     * 记录app退入后台时间
     */
    public void recordBackgroundTime(){
        LogUtils.debug("SplashManager","recordBackgroundTime");
        SpUtils.putLong("background_time", System.currentTimeMillis());
    }

    /**
     * 获取闪屏页间隔时间
     */
    public long getSplashIntervalMillis() {
        // The interval is stored in seconds and returned in milliseconds.
        return SpUtils.getInt("show_splash_interval_time", 0)*1000;
    }

    /**
     * 保存闪屏页间隔时间
     */
    public void setSplashIntervalSeconds(Integer showSplashIntervalTime) {
        // The argument must be non-null, since unboxing a null Integer throws
        // NullPointerException.
        SpUtils.putInt("show_splash_interval_time", showSplashIntervalTime.intValue());//秒
    }

}
