/*
 * Application entry point that sets up global state and third-party libraries in a fixed order at
 * process start. AppConfig is filled from the build constants first, and then come the base class,
 * skin loader, float view, background init job, optional leak detection, Umeng pre-init, ARouter
 * and Stetho. It also forwards memory pressure signals to Glide. getResources() applies a default
 * Configuration to the resources on every call.
 */
package com.midanor.publictransport.app;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.torratix.dtcommon.app.BaseApplication;
import com.torratix.dtcommon.manager.AppConfig;
import com.torratix.dtcommon.service.InitIntentService;
import com.torratix.dtcommon.service.InitJobIntentService;
import com.torratix.sdk.floatview.FloatViewManager;
import com.torratix.skinloader.loader.SkinLoaderManager;
import com.midanor.publictransport.PublicTransportBuildConfig;
import com.facebook.stetho.Stetho;
import com.squareup.leakcanary.LeakCanary;
import com.umeng.commonsdk.UMConfigure;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class DtApplication extends BaseApplication implements InitIntentService.InitIntentServiceCallback {

    @Override
    public void onCreate() {
        // Runs before super.onCreate(), so AppConfig already holds flavor, version, build date and
        // debug flag when the base class's onCreate runs.
        AppConfig.init(this, PublicTransportBuildConfig.FLAVOR, PublicTransportBuildConfig.VERSION_NAME, PublicTransportBuildConfig.BUILD_DATE, PublicTransportBuildConfig.DEBUG);
        super.onCreate();
        SkinLoaderManager.getInstance().init(this);
        FloatViewManager.getInstance().init(this);
        initJobService();

        // LeakCanary is installed only when AppConfig reports debug mode.
        if (AppConfig.getInstance().isDebugMode()) {
            LeakCanary.install(this);
        }
        disableHiddenApiWarning();
        /**
         * 友盟组件预初始化
         */
        UMConfigure.preInit(this, AppConfig.getInstance().getUmengKey(),"Channel ID");
        initRouter();
        Stetho.initializeWithDefaults(this);
    }
    private void initJobService(){
        // Queues the init job with an empty intent and this application as callback;
        // onIntentServiceInit below is that callback and does nothing.
        InitJobIntentService.enqueueWork(this, new Intent(),this);
    }

    /**
     * 关闭ART虚拟机禁止反射的弹框
     */
    private void disableHiddenApiWarning() {
        // The two reflection steps sit in separate try blocks, so if the first fails the second
        // still runs; each failure is only printed.
        try {
            Class.forName("android.content.pm.PackageParser$Package").getDeclaredConstructor(String.class)
                    .setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = activityThreadClass.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            // currentActivityThread is static, so it is invoked with a null receiver.
            Object activityThread = currentActivityThread.invoke(null);
            Field hiddenApiWarningShown = activityThreadClass.getDeclaredField("mHiddenApiWarningShown");
            hiddenApiWarningShown.setAccessible(true);
            // Marks the hidden-API warning as already shown on the current ActivityThread.
            hiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initRouter() {
        // Debug logging for ARouter has to be switched on before ARouter.init.
        if (AppConfig.getInstance().isDebugMode()) {
            //开启调试模式
            ARouter.openDebug();
            //打印日志
            ARouter.openLog();
        }
        ARouter.init(this);
    }


    @Override
    public void onIntentServiceInit() {

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Glide's memory caches get the same low-memory signal as the application.
        Glide.get(getAppContext()).onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Glide.get(getAppContext()).onTrimMemory(level);
    }

    /**
     * 重置为默认配置
     */
    @Override
    public Resources getResources() {
        // Each call builds a fresh default Configuration (font scale 1.0, other fields undefined)
        // and applies it, which overrides user settings such as system font size for these
        // resources.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();

        try {
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resources;
    }
}
