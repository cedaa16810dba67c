/*
 * Loads a splash ad through AdManager into the container and passes along the skip view, which is
 * also wired to leave at once. On Android M and above it first checks the phone-state, storage and
 * fine-location permissions. The result callback sorts the outcome in handleAdResult and starts a
 * 5000 ms fallback timer, so the main screen opens even if no later signal arrives. All exits go
 * through navigateToMain, guarded by navigated so only the first one acts. A result asking for
 * dismissal is deferred until the next onResume, and back key presses are swallowed while this
 * screen is up.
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
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.torratix.app.R;
import com.torratix.dtcommon.base.BaseConsumer;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.LogUtils;
import com.torratix.dtcommon.utils.RxLifecycleUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.yumei.advertise.AdCallback;
import com.yumei.advertise.AdManager;
import com.yumei.advertise.AdResult;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class NewAdvertActivity extends BaseMvpActivity<BasePresenter> {

    @BindView(R.id.splash_container)
    FrameLayout adContainer;
    @BindView(R.id.skip_view)
    TextView skipView;
    /**
     * Cleared in onPause and set at the end of each onResume.
     */
    public boolean resumed = false;
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * When true, navigateToMain just finishes instead of opening the main screen.
     */
    boolean pendingFinish;
    private boolean navigated = false;
    /**
     * Set by a successful result with code 000003; the next onResume then navigates.
     */
    private boolean adDismissRequested;

    @Override
    protected BasePresenter initPresenter() {
        return new BasePresenter<>();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_new_advert;
    }

    @Override
    public void initView() {
        CategoryManager.inject(this);
        overridePendingTransition(0, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermissionsAndLoad();
        } else {
            loadAd();
        }
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToMain();
            }
        });
    }

    /**
     * Requests only the missing permissions, with code 1024; if none are missing, the ad loads
     * immediately.
     */
    private void checkPermissionsAndLoad() {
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
            loadAd();
        } else {
            String[] temp = new String[permissions.size()];
            permissions.toArray(temp);
            requestPermissions(temp, 1024);
        }
    }

    /**
     * 返回是否全部同意
     */
    private boolean allPermissionsGranted(int[] grantResults) {
        // One denial fails the whole set; an empty array counts as all granted.
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    private void loadAd() {
        WeakReference<Activity> weakReference = new WeakReference<>(this);
        AdManager.getInstance().loadSplash(weakReference.get(), adContainer, skipView, new AdCallback<AdResult>() {
            @Override
            public void onResult(AdResult<AdResult> result) {
                LogUtils.e("YMAdManager--->", result.toString());
                // handleAdResult runs first, then a 5000 ms timer starts. Each result starts its
                // own timer, and navigateToMain ignores every call after the first, so extra
                // timers only repeat a no-op.
                handleAdResult(result);
                // 5秒后仍未跳转则自动跳转
                Observable.timer(5000L, TimeUnit.MILLISECONDS)
                        .compose(RxLifecycleUtils.bindUntilEvent(NewAdvertActivity.this, ActivityEvent.DESTROY))
                        .subscribe(new BaseConsumer() {
                            @Override
                            public void onNext(Object o) {
                                // Observable.timer emits a single 0L, hence the cast to Long; the
                                // value itself is not used.
                                onTimeout((Long) o);
                            }

                            public void onTimeout(Long aLong) {
                                if (!navigated) {
                                    navigateToMain();
                                }
                            }
                        });
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A wrong request code or any denial shows a toast, opens this app's system settings page
        // and closes without loading.
        if (requestCode == 1024 && allPermissionsGranted(grantResults)) {
            loadAd();
        } else {
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }

    void handleAdResult(AdResult<AdResult> result) {
        // A failed result leaves right away. For a successful one, the code string decides; codes
        // not listed below change nothing, leaving the 5000 ms timer to navigate.
        if (!result.isSuccess()) {
            navigateToMain();
            return;
        }
        // Code 000004 changes nothing.
        if ("000004".equals(result.getCode())) {
            // 无需处理
        } else if ("000005".equals(result.getCode()) || "000002".equals(result.getCode())) {
            navigateToMain();
        } else if ("000003".equals(result.getCode())) {
            // Navigation is deferred to onResume rather than done here.
            adDismissRequested = true;
        }
    }

    private void navigateToMain() {
        if (navigated) {
            return;
        }
        navigated = true;
        if (pendingFinish) {
            finish();
        } else {
            // Finishes only on arrival, passing the intent's "extra" string through unchanged.
            CategoryManager.goMain(AppUtils.getContext(), getIntent().getStringExtra("extra"), new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    finish();
                }
            });
        }
    }

    /**
     * Navigates when resumed is already true; otherwise it only sets the flag, so a second call
     * does navigate.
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
        // A pending dismissal request takes precedence over the resumed bookkeeping below.
        if (adDismissRequested) {
            navigateToMain();
        } else {
            if (resumed) {
                onAdClosed();
            }
        }
        resumed = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears anything still queued on mainHandler before the activity is gone.
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so back cannot close this screen early.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
        // Disables the exit animation after finishing.
        overridePendingTransition(0, 0);
    }
}
