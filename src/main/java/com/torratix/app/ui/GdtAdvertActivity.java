/*
 * Shows a SplashAD in the splash container when the screen opens, then leaves for the main screen
 * through CategoryManager.goMain. On Android M and above it first makes sure the phone-state,
 * storage and fine-location permissions are granted. Every exit route (the skip button, a failed
 * load, a dismissed ad) goes through navigateToMain, and its navigated flag lets only the first
 * one act. The SDK reports progress through the SplashADListener callbacks this class implements.
 * The resumed flag, changed by onPause, onResume and onAdClosed, holds back navigation after a
 * dismissal until the activity is in the foreground, and onDestroy drops any delayed navigation
 * still queued on mainHandler.
 */
package com.torratix.app.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.torratix.app.R;
import com.torratix.app.ui.view.SplashBottomView;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.impl.AdvertPage;
import com.torratix.dtcommon.manager.AppConfig;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.LogUtils;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GdtAdvertActivity extends BaseMvpActivity<BasePresenter> implements AdvertPage, SplashADListener {

    private static final String TAG = "GdtAdvertActivity";

    private SplashAD splashAd;
    private WeakReference<Activity> activityRef;
    @BindView(R.id.iv_tip)
    SplashBottomView mIvTip;
    @BindView(R.id.splash_container)
    ViewGroup mIvAdvert;
    @BindView(R.id.tv_skip)
    TextView mTvSkip;
    /**
     * True while in the foreground, except that onAdClosed also sets it to true while paused to
     * mark a dismissal that onResume must still act on.
     */
    public boolean resumed = false;
    /**
     * Skip label text; %d is filled with the remaining whole seconds in onADTick.
     */
    private static final String skipAdFormat = "跳过广告 %d";
    /**
     * Time at which loadSplashAd started the request; onNoAD uses it to keep this screen up for at
     * least 2000 ms in total.
     */
    private long requestTime = 0;

    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by the first navigateToMain call, so later skip clicks, failures or dismissals do
     * nothing.
     */
    private boolean navigated = false;

    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;

    /**
     * When true, navigateToMain only finishes this activity instead of opening the main screen.
     */
    boolean pendingFinish;

    @Override
    protected BasePresenter initPresenter() {
        return new BasePresenter<>();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_gdt_advert;
    }

    @Override
    public void initView() {
        CategoryManager.inject(this);
        // Passing 0, 0 turns off the transition animation for entering this screen.
        overridePendingTransition(0, 0);

        // Runtime permission checks exist only from Android M; older versions load the ad straight
        // away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermissionsAndLoad();
        } else {
            loadSplashAd(this, mIvAdvert, mTvSkip, AppConfig.getInstance().getGdtAppId(), getAdPositionId(), this, 0);
        }
        mTvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToMain();
            }
        });
    }

    private String getAdPositionId() {
        return AppConfig.getInstance().getGdtPosId();
    }

    /**
     * 检查权限，全部已授予则加载广告，否则申请缺少的权限
     */
    private void checkPermissionsAndLoad() {
        // Collects only the permissions not yet granted, so a device that already granted all
        // three loads at once and never sees a prompt.
        List<String> permissions = new ArrayList<String>();
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (permissions.size() == 0) {
            loadSplashAd(this, mIvAdvert, mTvSkip, AppConfig.getInstance().getGdtAppId(), getAdPositionId(), this, 0);
        } else {
            String[] temp = new String[permissions.size()];
            permissions.toArray(temp);
            // 1024 is the request code that onRequestPermissionsResult matches on.
            requestPermissions(temp, 1024);
        }
    }

    /**
     * 返回是否全部同意
     */
    private boolean allPermissionsGranted(int[] grantResults) {
        // A single denial makes the whole request fail; an empty result array counts as all
        // granted.
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A different request code or any denial takes the else path: a toast, the app's system
        // settings page, and this screen closes without loading an ad.
        if (requestCode == 1024 && allPermissionsGranted(grantResults)) {
            loadSplashAd(this, mIvAdvert, mTvSkip, AppConfig.getInstance().getGdtAppId(), getAdPositionId(), this, 0);
        } else {
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }

    //================================以下为广点通

    /**
     * 创建开屏广告
     *
     * @param activity         展示广告的Activity
     * @param container        广告容器
     * @param skipContainer    自定义的跳过按钮
     * @param appId            应用ID
     * @param posId            广告位ID
     * @param adListener       广告状态监听器
     * @param fetchDelay       拉取广告的超时时长
     */
    private void loadSplashAd(Activity activity, ViewGroup container, View skipContainer,
                              String appId, String posId, SplashADListener adListener, int fetchDelay) {
        activityRef = new WeakReference<>(activity);

        // Stamped before the SDK object is created, so the elapsed time in onNoAD covers the whole
        // fetch.
        requestTime = System.currentTimeMillis();
        splashAd = new SplashAD(activityRef.get() != null ? activityRef.get() : activity, skipContainer, appId, posId, adListener, fetchDelay);
        // The SDK fills the container and reports back through the listener callbacks below.
        splashAd.fetchAndShowIn(container);
    }

    @Override
    public void onADPresent() {
        // Reveals the skip button only once an ad is actually showing.
        if (mTvSkip != null) {
            mTvSkip.setVisibility(View.VISIBLE);
        }
        LogUtils.log(TAG, "SplashADPresent");
    }

    @Override
    public void onADClicked() {
        LogUtils.log(TAG, "SplashADClicked");
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        LogUtils.log(TAG, "SplashADTick " + millisUntilFinished + "ms");
        mTvSkip.setVisibility(View.VISIBLE);
        // Rounds to the nearest second: 4600 ms shows 5, and 400 ms shows 0.
        mTvSkip.setText(String.format(skipAdFormat, Math.round(millisUntilFinished / 1000f)));
    }

    @Override
    public void onADExposure() {
        LogUtils.log(TAG, "SplashADExposure");
    }

    @Override
    public void onADDismissed() {
        LogUtils.log(TAG, "SplashADDismissed");
        // Whether this navigates now depends on the activity being in the foreground; see
        // onAdClosed.
        onAdClosed();
    }

    @Override
    public void onNoAD(AdError adError) {
        LogUtils.log(TAG, String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", adError.getErrorCode(), adError.getErrorMsg()));

        // Waits until at least 2000 ms have passed since the request. A failure after 500 ms waits
        // 1500 ms more; one after 2500 ms navigates at once.
        long spend = (System.currentTimeMillis() - requestTime);
        long toWait = 2000;
        if (spend > toWait) {
            toWait = 0;
        } else {
            toWait -= spend;
        }
        // Posted to mainHandler so onDestroy can cancel it if the activity goes away first.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                navigateToMain();
            }
        }, toWait);
    }

    private void navigateToMain() {
        if (navigated) {
            return;
        }
        navigated = true;
        if (pendingFinish) {
            finish();
        } else {
            // Finishes only when navigation reaches its target, so this screen stays underneath
            // until then; the intent's "extra" string is passed on unchanged.
            CategoryManager.goMain(AppUtils.getContext(), getIntent().getStringExtra("extra"), new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    finish();
                }
            });
        }
    }

    /**
     * When in the foreground, leaves at once. When paused, for example after the user opened the
     * ad, it sets resumed so the next onResume calls back here and navigates.
     */
    private void onAdClosed() {
        if (resumed) {
            navigateToMain();
        } else {
            resumed = true;
        }
    }

    @Override
    public void initOnClick() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // resumed can be true here only if onAdClosed set it while paused, meaning a dismissal is
        // still waiting to be handled.
        if (resumed) {
            onAdClosed();
        }
        resumed = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (activityRef != null && activityRef.get() != null) {
            activityRef.clear();
        }
        // Drops the delayed navigation posted by onNoAD so it cannot run after the activity is
        // gone.
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the exit also has no animation.
        overridePendingTransition(0, 0);
    }

}
