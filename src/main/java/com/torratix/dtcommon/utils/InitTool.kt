/*
 * Runs SDK setup for the app in the main process only, split into a part that needs no permissions
 * and a part that does. The first part sets up the push channels, guarded by an AtomicBoolean so
 * it runs once per process. The second part sets up screenshot watching, analytics, social sharing
 * and skin, and adds statistics and crash logging when debug mode is off. The screenshot listener
 * passes each path to a dialog whose buttons send it on to sharing or feedback. The process is
 * identified by matching the current pid against the app's running processes.
 */
package com.torratix.dtcommon.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import com.torratix.dtcommon.R
import com.torratix.dtcommon.bean.FeedbackType
import com.torratix.dtcommon.impl.PushConfigImpl
import com.torratix.dtcommon.manager.AppConfig
import com.torratix.dtcommon.manager.CategoryManager
import com.torratix.dtcommon.service.IBusPushMessageService
import com.torratix.dtcommon.service.IBusPushService
import com.torratix.pushsdk.manager.PushManager2
import com.torratix.sdk.screenshot.manager.ScreenShotManager
import com.torratix.sdk.screenshot.ui.ScreenShotDialog
import com.torratix.ui.DensityUtils
import com.midanor.socialshare.ShareManager
import com.orhanobut.logger.LogLevel
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.PushAgent
import java.util.concurrent.atomic.AtomicBoolean

object InitTool {
    /**
     * Set once the permission-free setup has run, so repeat calls in the same process return
     * early; initSDKNeedPermission does not check it.
     */
    var initialized = AtomicBoolean(false)
    /**
     * 初始化部分不需要权限的SDK
     */
    @JvmStatic
    fun initSDKNotNeedPermission(context: Context) {
        val myApplication = context.applicationContext
        // Other processes of the app skip all setup, because isMainProcess compares the current
        // process name with the package name.
        if (isMainProcess(myApplication)) {
            if (initialized.get()) return
            initialized.set(true)
            //对通道sdk进行初始化
            PushAgent.getInstance(myApplication).onAppStart()
            //推送
            PushManager2.init(myApplication, PushConfigImpl())
            com.igexin.sdk.PushManager.getInstance().initialize(myApplication, IBusPushService::class.java)
            com.igexin.sdk.PushManager.getInstance().registerPushIntentService(myApplication, IBusPushMessageService::class.java)

            val packageName = myApplication.packageName
            LogUtils.logError("PushManager", "packageName : $packageName")
            // The metadata is read only to log the push app id and key; a failure is printed and
            // does not stop setup.
            try {
                val appInfo = myApplication.packageManager
                    .getApplicationInfo(packageName,
                        PackageManager.GET_META_DATA)
                if (appInfo.metaData != null) {
                    LogUtils.logError("PushManager", "appId = " + appInfo.metaData.getString("PUSH_APPID")
                            + ", appKey = " + appInfo.metaData.getString("PUSH_APPKEY"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * 初始化部分需要权限的SDK
     */
    @JvmStatic
    fun initSDKNeedPermission(context: Context) {
        val myApplication = context.applicationContext
        if (isMainProcess(myApplication)) {
            //截屏
            initScreenShotUtils(myApplication)
            //友盟初始化
            UMConfigure.init(AppUtils.getContext(), UMConfigure.DEVICE_TYPE_PHONE, AppConfig.getInstance().appKey)
            UMConfigure.setLogEnabled(AppConfig.getInstance().isDebugMode)
            // The given context must be an Activity here, unlike initSDKNotNeedPermission, which
            // works from any Context.
            val shareManager = ShareManager(context as Activity)
            //微信设置
            shareManager.configureWeixin(AppConfig.getInstance().wechatAppId, AppConfig.getInstance().wechatSecret)
            //qq设置
            shareManager.configureQQ(AppConfig.getInstance().qqAppId, AppConfig.getInstance().sinaKey)
            //微博设置
            shareManager.configureSinaWeibo(AppConfig.getInstance().weiboAppId, AppConfig.getInstance().shareSecret)
            //初始化分享
            shareManager.initShareApi(myApplication)
            AppConfig.getInstance().applySkin()
            //初始化商户SDK
            initBusCode(myApplication)
            //关闭log
            com.orhanobut.logger.Logger.init("PublicTransport").logLevel(LogLevel.NONE)
            // Statistics, crash reporting and the uncaught-exception hook are set up only when
            // isDebugMode is false.
            if (!AppConfig.getInstance().isDebugMode) {
                StatisticsManager.getInstance().start()
                CrashReporter.init()
                ExceptionHandler.register(object : ExceptionHandler.UncaughtCallback {
                    override fun uncaughtException(t: Thread, e: Throwable?) {
                        // A null throwable is ignored; otherwise its stack trace is logged and
                        // saved through CrashReporter with a prefix.
                        if (e != null) {
                            val msg = CrashReporter.getStackTrace(e)
                            Log.e("ExceptionHandler=====", "msg : $msg")
                            CrashReporter.saveLog(myApplication, "handlerException:$msg")
                        }
                    }
                })

            }
        }
    }

    /**
     * 初始化截屏工具
     */
    private fun initScreenShotUtils(context: Context) {
        ScreenShotManager.getInstance().init(context.contentResolver) { path ->
            if (!AppUtils.isAppBackground()) {
                if (!TextUtils.isEmpty(path)) {
                    LogUtils.logError("ScreenShotUtils", "screenShotTaken :$path")
                    showScreenShotDialog(path)
                }
            }
        }
        ScreenShotManager.getInstance().start()
    }

    private fun showScreenShotDialog(path: String) {
        // The dialog is attached to the current top activity. Its bottom margin is 155dp plus the
        // navigation bar height when there is one. For example, at density 2 with a 96 px bar, the
        // margin is 310 + 96 = 406 px.
        val dialog = ScreenShotDialog.newInstance(AppUtils.getTopActivity() as Context, R.style.style_dialog_03)
            .setMargin(DensityUtils.dp2px(AppUtils.getTopActivity() as Context, 10f))
            .setBottomMargin((if (DensityUtils.hasNavigationBar(AppUtils.getTopActivity())) DensityUtils.getNavigationBarHeight(AppUtils.getTopActivity() as Context) else 0) + DensityUtils.dp2px(AppUtils.getTopActivity() as Context, 155f))
        dialog.setOnBtnClickListener(object : ScreenShotDialog.onBtnCilckListener {
                override fun shareBtnClick() {
                    AppUtils.onEvent("ScreenShotShare")
                    CategoryManager.share(path)
                }

                override fun feedbackBtnClick() {
                    AppUtils.onEvent("ScreenShotFeedback")
                    CategoryManager.feedback(FeedbackType("软件", "其他", "如果找不到您的问题分类，这里会是个好的地方") as Parcelable, path)
                }
            })
            dialog.show()
            dialog.setScreenShotPath(path)
    }


    private fun isMainProcess(context: Context): Boolean {
        val application = context.applicationContext
        val mainProcessName = application.packageName
        val processName = getCurrentProcessName(context)
        // If the current pid is not found, the name is empty, this returns false, and no setup
        // runs.
        return TextUtils.equals(mainProcessName, processName)
    }

    private fun getCurrentProcessName(context: Context): String {
        val pid = android.os.Process.myPid()
        val mActivityManager = context.applicationContext
            .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // The first running process of this app whose pid matches the current one gives the name.
        for (appProcess in mActivityManager.runningAppProcesses) {
            if (appProcess.pid == pid) {
                return appProcess.processName
            }
        }
        return ""
    }

    /**
     * 初始化商户码对应的功能
     */
    private fun initBusCode(context: Context) {

    }
}
