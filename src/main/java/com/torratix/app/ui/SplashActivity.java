/*
 * Splash screen that, on every resume, either shows the user-agreement dialog or, once the
 * agreement has been accepted, initialises SDKs and routes onward. The "show_agreement" flag in
 * SpUtils links the two paths: checkPermissionAndInitSdk sets it, so later resumes go straight to
 * jumpToNextPage. Test mode and a disabled "isShowAD" config go straight home. Otherwise a
 * start-page request, paired with a one-second timer, picks home, main or a start page. The
 * agreement and prompt dialogs call back into the listener methods, which move between the two
 * dialogs until the user accepts or exits.
 */
package com.torratix.app.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.torratix.app.R;
import com.torratix.app.ui.view.AgreementDialog;
import com.torratix.app.ui.view.PromptDialog;
import com.torratix.buscode.core.client.BusCodeClient;
import com.torratix.buscode.config.Credentials;
import com.torratix.dtcommon.base.BaseConsumer;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.base.BaseView;
import com.torratix.dtcommon.bean.FeedbackType;
import com.torratix.dtcommon.bean.SplashBean;
import com.torratix.dtcommon.bean.StartPageInfo;
import com.torratix.dtcommon.greendao.entity.AppGlobalConfigEntity;
import com.torratix.dtcommon.impl.ActivityCallbacks;
import com.torratix.dtcommon.manager.AppConfig;
import com.torratix.dtcommon.manager.BusCodeManager;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.manager.SplashManager;
import com.torratix.dtcommon.net.retrofit.RetrofitManager;
import com.torratix.dtcommon.net.retrofit.cache.ApiService;
import com.torratix.dtcommon.rx.rxpage.RxPagePermissions;
import com.torratix.dtcommon.service.IBusPushMessageService;
import com.torratix.dtcommon.service.IBusPushService;
import com.torratix.dtcommon.skin.ConfigRefresher;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.CrashHandler;
import com.torratix.dtcommon.utils.CrashReporter;
import com.torratix.dtcommon.utils.ExceptionHandler;
import com.torratix.dtcommon.utils.InitTool;
import com.torratix.dtcommon.utils.LogUtils;
import com.torratix.dtcommon.utils.RxLifecycleUtils;
import com.torratix.dtcommon.utils.SpUtils;
import com.torratix.sdk.screenshot.dialog.ScreenShotDialog;
import com.torratix.ui.DensityUtils;
import com.igexin.sdk.PushManager;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Acts as its own listener for both dialogs, so the callbacks below drive the agreement flow.
 */
public class SplashActivity extends BaseMvpActivity<BasePresenter> implements PromptDialog.Listener, AgreementDialog.Listener, BaseView, ActivityCallbacks {
    private static final String TAG = SplashActivity.class.getSimpleName();

    @Override
    protected BasePresenter initPresenter() {
        return new BasePresenter<>();
    }

    @Override

    public int initLayout() {
        return R.layout.activity_splash;
    }


    /**
     * Payload from the launching intent's "extra" string, forwarded unchanged to every
     * CategoryManager navigation call.
     */
    String extra;
    /**
     * When true and the start-page result says go to main, the splash only finishes instead of
     * opening home; it is also passed on to openMain and openStartPage.
     */
    boolean finishOnMain;
    private AgreementDialog agreementDialog;//用户协议弹框
    private PromptDialog promptDialog;//提示再次弹框


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        CategoryManager.register(this);

        // extra is read from the intent only when still empty; if something set it before
        // initView, that value is kept and just logged.
        if (TextUtils.isEmpty(extra)) {
            extra = getIntent().getStringExtra("extra");
            Log.e(TAG, "extra = " + extra);
        } else {
            Log.e(TAG, "离线透传 extra = " + extra);
        }
    }

    @Override
    public void initOnClick() {

    }

    @Override
    protected void onStart() {
        // Runs on every start, including returns from the background, and is recorded before the
        // base class's onStart.
        SplashManager.getInstance().recordBackgroundTime();
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //首次展示用户协议
        if (SpUtils.getBoolean("show_agreement", false)) {
            //初始化第三方库
            checkPermissionAndInitSdk();
        } else {
            // Shown on first launch and on every resume until the user accepts, because the flag
            // is written only in checkPermissionAndInitSdk.
            showAgreementDialog();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onResume creates a fresh dialog, so dismissing here keeps a second dialog from stacking
        // on the old one when the user comes back.
        if (agreementDialog != null && !isFinishing()) {
            agreementDialog.dismiss();
        }
        if (promptDialog != null && !isFinishing()) {
            promptDialog.dismiss();
        }
    }

    /**
     * 显示用户协议dialog
     */
    private void showAgreementDialog() {
        // A new instance is built on each call, so the isShowing check is against this new dialog,
        // not an earlier one.
        agreementDialog = new AgreementDialog(this);
        agreementDialog.setListener(this);
        if (!isFinishing() && !agreementDialog.isShowing()) {
            agreementDialog.show();
        }
    }

    /**
     * 检测设备是否有电话功能
     */
    public static boolean isDialerUnavailable(Context context) {
        // Returns true when no activity resolves ACTION_DIAL for a tel: URI, e.g. a tablet without
        // a dialer app; the number itself only makes the URI valid.
        Intent i = new Intent();
        i.setData(Uri.parse("tel:" + "123456"));
        i.setAction(Intent.ACTION_DIAL);
        return !(i.resolveActivity(context.getPackageManager()) != null);
    }

    /**
     * 判断是否运行在模拟器上
     */
    private static boolean isEmulator() {
        String board = android.os.Build.BOARD;
        String bootloader = android.os.Build.BOOTLOADER;
        String brand = android.os.Build.BRAND;
        String device = android.os.Build.DEVICE;
        String hardware = android.os.Build.HARDWARE;
        String model = android.os.Build.MODEL;
        String product = android.os.Build.PRODUCT;
        // Any single match makes this true: a brand of "generic" alone, with every other field
        // normal, returns true. Only when all seven checks fail to match is the result false.
        if (!"unknown".equals(board)
                && !"unknown".equals(bootloader)
                && !"generic".equals(brand)
                && !"generic".equals(device)
                && !"sdk".equals(model)
                && !"sdk".equals(product)
                && !"goldfish".equals(hardware)) {
            Log.v("Result:", "Not Find Emulator by EmulatorBuild!");
            return false;
        }
        Log.v("Result:", "Find Emulator by EmulatorBuild!");
        return true;
    }

    private void checkPermissionAndInitSdk() {
        LogUtils.d(TAG, "checkPermissionAndInitSDK");
        // Written before any SDK setup, so the next onResume skips the agreement dialog even if
        // initialisation or navigation below does not complete.
        SpUtils.putBoolean("show_agreement", true);
        //不需要权限即可初始化
        InitTool.initSDKNeedPermission(this);
        //需要特殊权限的
        if (RxPagePermissions.hasPhoneStatePermission()) {
            //初始化
            InitTool.initSDKNotNeedPermission(this);
        }
        // Reached on every resume after acceptance, so each resume reruns the init calls above and
        // starts navigation again.
        jumpToNextPage();
    }

    /**
     * 显示提示框（提示再次再次点击后才可进入app）
     */
    private void showPromptDialog() {
        promptDialog = new PromptDialog(this);
        promptDialog.setListener(this);
        if (!isFinishing() && !promptDialog.isShowing()) {
            promptDialog.show();
        }
    }

    private void jumpToNextPage() {
        // In test mode no backend request is made and home opens directly; the splash finishes
        // only in onArrival, once the route has arrived.
        if (AppConfig.getInstance().isTestMode()) {
            //测试模式不请求后台接口
            CategoryManager.openHomeDirect(AppUtils.getAppContext(), extra, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    finish();
                }
            });
        } else {
            // With ads off, the start-page request is skipped and home opens at once; the return
            // keeps the Rx chain below from running.
            if (!isAdEnabled()) {
                CategoryManager.openHome(AppUtils.getAppContext(), extra, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        finish();
                    }
                });
                return;
            }
            // zip emits only when both sources have emitted, so the result comes no sooner than
            // one second. A 300 ms reply waits until 1000 ms, and a 1500 ms reply emits at 1500
            // ms. If nothing arrives within 2000 ms, timeout calls onError, which opens home. A
            // failed request becomes an empty StartPageInfo instead of an error. The chain is
            // disposed on DESTROY.
            Observable.zip(Observable.timer(1000L, TimeUnit.MILLISECONDS),
                    RetrofitManager.getInstance().create(ApiService.class)
                            .getStartPage().onErrorReturn(new Function<Throwable, StartPageInfo>() {
                        @Override
                        public StartPageInfo apply(Throwable throwable) throws Exception {
                            return new StartPageInfo();
                        }
                    }), new BiFunction<Long, StartPageInfo, SplashBean>() {
                        @Override
                        public SplashBean apply(Long aLong, StartPageInfo startPageInfo) throws Exception {
                            SplashBean splashBean = new SplashBean();
                            // A null item means there is no start page to show, so the splash goes
                            // to main or home.
                            splashBean.setToMain(startPageInfo.getItem() == null);
                            splashBean.setStartPageInfo(startPageInfo);
                            return splashBean;
                        }
                    }).timeout(2000L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                    .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseConsumer<SplashBean>() {
                        @Override
                        public void onNext(SplashBean splashBean) {
                            handleSplash(splashBean);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Reached on timeout or any other error left after onErrorReturn; the
                            // fallback is always plain home navigation.
                            CategoryManager.openHome(AppUtils.getAppContext(), extra, new NavCallback() {
                                @Override
                                public void onArrival(Postcard postcard) {
                                    finish();
                                }
                            });
                        }

                        public void handleSplash(SplashBean splashBean) {
                            if (splashBean.isToMain()) {
                                // finishOnMain set: close the splash without opening home.
                                if (finishOnMain) {
                                    finish();
                                } else {
                                    CategoryManager.openHome(AppUtils.getAppContext(), extra, new NavCallback() {
                                        @Override
                                        public void onArrival(Postcard postcard) {
                                            finish();
                                        }
                                    });
                                }
                            } else {
                                // Types 5, 6 and 7 go through openMain; every other type opens the
                                // start page with the item.
                                int imageType = splashBean.getStartPageInfo().getItem().getImageType();
                                if (imageType == 5
                                        || imageType == 6
                                        || imageType == 7) {
                                    navigateToMain(splashBean);
                                } else {
                                    navigateToStartPage(splashBean);
                                }
                            }
                        }
                    });
        }

    }

    private boolean isAdEnabled() {
        // Enabled only when the "isShowAD" entry exists and its config parses to exactly 1. A
        // missing entry, an empty string, "0" or "2" all give false.
        AppGlobalConfigEntity configEntity = new ConfigRefresher().getConfigEntity("isShowAD");
        boolean isEnabled = false;
        if (configEntity != null) {
            String config = configEntity.getConfig();
            if (!TextUtils.isEmpty(config)) {
                if (Integer.parseInt(config) == 1) {
                    isEnabled = true;
                }
            }
        }
        return isEnabled;
    }

    private void navigateToMain(SplashBean splashBean) {
        // Both this and navigateToStartPage finish the splash in onArrival, not at the call, so
        // the splash stays open until the route arrives.
        CategoryManager.openMain(extra, finishOnMain, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                finish();
            }
        });
    }

    private void navigateToStartPage(SplashBean splashBean) {
        // The start-page item from the response is handed to the route together with extra and
        // finishOnMain.
        CategoryManager.openStartPage(extra, splashBean.getStartPageInfo().getItem(),
                finishOnMain, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        finish();
                    }
                });
    }


    /**
     * 用户同意协议回调
     */
    @Override
    public void onAgreementAccepted() {
        // Accepting starts the same path that later resumes take directly.
        checkPermissionAndInitSdk();
    }

    /**
     * 用户不同意协议回调
     */
    @Override
    public void onAgreementRejected() {
        // Rejecting does not close the app; it shows the prompt dialog, whose callbacks lead
        // either back to the agreement or to exit.
        showPromptDialog();
    }

    @Override
    public void onAgreementRetry() {
        // Retry from the prompt dialog builds and shows a new agreement dialog.
        showAgreementDialog();
    }

    @Override
    public void onExitRequested() {
        // Exiting only finishes this activity; the agreement flag stays unset, so the next launch
        // shows the agreement again.
        finish();
    }

    public void initAfterAgreement() {
        initThirdPartySdks();
    }

    public boolean isMainProcess() {
        // True only when the current process name equals the package name; a process with any
        // other name, or no match at all (the empty string), gives false.
        return getApplicationContext().getPackageName().equals(getCurrentProcessName());
    }

    public void initThirdPartySdks() {
        AppConfig.getInstance().applySkin();
        // 友盟配置
        UMConfigure.setLogEnabled(AppConfig.getInstance().isDebugMode());
        // Bus-code binding runs only when the feature is on and an access id is set.
        if (AppConfig.getInstance().isBusCodeEnabled() && !TextUtils.isEmpty(AppConfig.getInstance().getBusCodeAccessId())) {
            // Failures are caught and printed, so a bind error does not stop the logger, crash and
            // push setup that follows.
            try {
                Credentials credentials = new Credentials()
                        .setAccessId(AppConfig.getInstance().getBusCodeAccessId())
                        .setType(AppUtils.getBusCodeType());
                BusCodeClient.getInstance().bind(AppUtils.getAppContext(), credentials);
                BusCodeManager.getInstance().initRealNameAuth();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Level NONE suppresses all output from this logger.
        Logger.init("PublicTransport").logLevel(LogLevel.NONE);

        // Crash handling and reporting are installed only outside debug mode; in debug, uncaught
        // exceptions are not recorded here.
        if (!AppConfig.getInstance().isDebugMode()) {
            CrashHandler.getInstance().init();
            CrashReporter.init();
            ExceptionHandler.setListener(new ExceptionHandler.UncaughtListener() {
                @Override
                public void onException(Thread thread, Throwable ex) {
                    // The listener ignores a null throwable; otherwise it records the full stack
                    // trace string, prefixed with "handlerException:".
                    if (ex != null) {
                        String exceptionStr = CrashReporter.getStackTraceString(ex);
                        CrashReporter.record(AppUtils.getAppContext(), "handlerException:" + exceptionStr);
                    }

                }
            });
        }

        initPush();
    }

    private void initPush() {
        /**  初始化个推推送 **/
        PushManager.getInstance().initialize(this.getApplicationContext(), IBusPushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), IBusPushMessageService.class);

        // The package name and manifest metadata below are read only to log the push app id and
        // key; they are not passed to PushManager.
        String packageName = this.getApplicationContext().getPackageName();

        LogUtils.e("PushManager", "packageName : " + packageName);

        //用解析AndroidManifest文件方式
        ApplicationInfo appInfo = null;
        try {
            // Any lookup failure, including a missing package, is caught and printed, so push
            // initialisation above is unaffected.
            appInfo = this.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);

            if (appInfo.metaData != null) {
                LogUtils.e("PushManager", "appid = " + appInfo.metaData.getString("PUSH_APPID") + ",appkey = " + appInfo.metaData.getString("PUSH_APPKEY"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前进程名
     */
    private String getCurrentProcessName() {
        // All running processes are scanned and the last one whose pid matches wins; if none
        // match, the empty string is returned.
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
            }
        }
        return processName;
    }

    @Override
    public void statusBarColor(boolean _black) {

    }

    private void showScreenshotShareDialog(final String imageUrl) {
        // Height is the notch height, or 0 without a notch, plus 155 dp in pixels. At a density of
        // 3 with an 80 px notch, that is 80 + 465 = 545 px. The radius is 10 dp.
        ScreenShotDialog dialog = ScreenShotDialog.create(AppUtils.getTopActivity(), R.style.style_dialog_03)
                .setRadius(DensityUtils.dpToPx(AppUtils.getTopActivity(), 10))
                .setHeight((DensityUtils.hasNotch(AppUtils.getTopActivity()) ? DensityUtils.getNotchHeight(AppUtils.getTopActivity()) : 0)
                        + DensityUtils.dpToPx(AppUtils.getTopActivity(), 155));
        dialog.setListener(new ScreenShotDialog.Listener() {
            @Override
            public void onShare() {
                AppUtils.trackEvent("ScreenShotShare");
                CategoryManager.share(imageUrl);
            }

            @Override
            public void onFeedback() {
                AppUtils.trackEvent("ScreenShotFeedback");
                CategoryManager.sendFeedback(new FeedbackType("软件", "其他", "如果找不到您的问题分类，这里会是个好的地方"), imageUrl);
            }
        });
        // The image URL is set on the dialog after show() is called, and each listener callback
        // uses the same imageUrl captured from the parameter.
        dialog.show();
        dialog.setImageUrl(imageUrl);
    }
}
