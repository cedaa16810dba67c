package com.torratix.app.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torratix.app.R;
import com.torratix.app.R2;
import com.torratix.app.presenter.VersionContract;
import com.torratix.app.presenter.VersionPresenter;
import com.torratix.dtcommon.base.BaseConsumer;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.bean.VersionInfo;
import com.torratix.dtcommon.manager.AppConfig;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.rx.rxpage.PermissionStatus;
import com.torratix.dtcommon.rx.rxpage.PermissionResult;
import com.torratix.dtcommon.rx.rxpage.RxPagePermissions;
import com.torratix.dtcommon.utils.RxLifecycleUtils;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.LogUtils;
import com.torratix.hybridengine.utils.ToastUtil;
import com.torratix.ui.iconfont.IconFontView;
import com.torratix.user.ui.view.PersonalEntryView;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

public class AboutActivity extends BaseMvpActivity implements VersionContract.View2 {

    /**
     * These fields are assigned by AboutActivity_ViewBinding by view id. They are null until
     * binding runs and again after its unbind.
     */
    @BindView(R2.id.ifv_back)
    IconFontView mIfvBack;
    @BindView(R2.id.tv_headerRight)
    TextView mTvHeaderRight;
    @BindView(R2.id.iv_about_logo)
    ImageView mIvAboutLogo;
    @BindView(R2.id.pev_about_user_agree)
    PersonalEntryView mPevAboutUserAgree;
    @BindView(R2.id.pev_about_privacy)
    PersonalEntryView mPevAboutPrivacy;
    @BindView(R2.id.tv_headerTitle)
    TextView mTvHeaderTitle;
    @BindView(R2.id.tv_version)
    TextView mTvVersion;
    @BindView(R2.id.tv_build)
    TextView mTvBuild;
    @BindView(R2.id.tv_copyright)
    TextView mTvCopyRight;
    @BindView(R2.id.tv_netallow)
    TextView mTvNetallow;
    @BindView(R2.id.tv_appName)
    TextView mTvAppName;
    @BindView(R2.id.pev_contact_information)
    PersonalEntryView mPevContactInformation;
    /**
     * Uptime in milliseconds of the previous header-title tap, read and overwritten by every tap
     * in listenForRapidTaps. It starts at 0, so the first tap always measures as slow.
     */
    private long lastClickTime;
    /**
     * Largest gap between two taps that still counts as rapid. A gap of exactly 200 ms does not
     * count, because the test is strictly less than.
     */
    private static final long doubleClickIntervalMs = 200l;
    /**
     * Count of consecutive rapid taps, set back to 0 by any slow tap.
     */
    private int clickCount = 0;
    /**
     * Request code that onActivityResult matches to recognise the scanner's result.
     */
    private int requestCodeScan = 101;
    private static final String beianUrl = "https://beian.miit.gov.cn/";

    /**
     * Delegates to createPresenter so mPresenter is a VersionPresenter, which the casts in onClick
     * and checkVersion rely on.
     */
    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    protected VersionPresenter createPresenter() {
        return new VersionPresenter(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        mTvHeaderTitle.setText(getResources().getString(R.string.about));
        // The right header text becomes the check-version action that onClick dispatches.
        mTvHeaderRight.setVisibility(View.VISIBLE);
        mTvHeaderRight.setText(getResources().getString(R.string.checkVersion));
        mTvCopyRight.setText(AppConfig.getInstance().getCopyrightText());
        mTvNetallow.setText(AppConfig.getInstance().getIcpNumber());
        mTvVersion.setText(getVersionText());
        // The build string resource is used as a format pattern, with the prefixed id from
        // AppConfig as its only argument.
        mTvBuild.setText(String.format(getResources()
                .getString(R.string.build), AppConfig.getInstance().getPrefixedId()));
        mTvAppName.setText(AppConfig.getInstance().getAppLabel());
        mIvAboutLogo.setImageResource(AppConfig.getInstance().getAboutLogoResId());
        // The header title gets no click listener in initOnClick; its taps are observed only by
        // the chain subscribed here.
        listenForRapidTaps();
        // The contact entry shows its right-hand text in the primary colour with no arrow, since a
        // tap copies text rather than opening a page.
        mPevContactInformation.setRightDesColor(R.color.appColorPrimary);
        mPevContactInformation.setIsShowRightArrow(false);
    }

    /**
     * Prefixes the version name with a label and adds a V only when the name has no v or V
     * anywhere. For example, 1.4.0 becomes the label plus V1.4.0, while v1.4.0 or 2.0-dev keep
     * their own letters.
     */
    private String getVersionText() {
        if (AppUtils.getVersionName().contains("v") || AppUtils.getVersionName().contains("V")) {
            return "版本 " + AppUtils.getVersionName();
        }
        return "版本 V" + AppUtils.getVersionName();
    }

    @Override
    public void initOnClick() {
        // Every listener is this activity, so all of these taps arrive in onClick, which tells
        // them apart by view id.
        mTvHeaderRight.setOnClickListener(this);
        mIfvBack.setOnClickListener(this);
        mIvAboutLogo.setOnClickListener(this);
        mPevAboutUserAgree.setOnClickListener(this);
        mPevAboutPrivacy.setOnClickListener(this);
        mPevContactInformation.setOnClickListener(this);
        mTvNetallow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The base handler runs first. Ids not listed below fall through with no action.
        int vId = v.getId();
        if (vId == R.id.tv_headerRight) {
            checkVersion();
        } else if (vId == R.id.ifv_back) {
            finish();
        } else if (vId == R.id.iv_about_logo) {
            ((VersionPresenter) mPresenter).checkPayBusCode();
        } else if (vId == R.id.pev_about_user_agree) {//用户协议
            // The agreement and privacy entries open the URLs held in AppConfig through
            // CategoryManager.
            CategoryManager.open(AppConfig.getInstance().getArticleUrl(), true);
        } else if (vId == R.id.pev_about_privacy) {
            CategoryManager.open(AppConfig.getInstance().getPrivacyUrl(), true);
        } else if (vId == R.id.pev_contact_information) {
            // Copies the contact phone string resource to the clipboard and confirms with a toast;
            // nothing is dialled.
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setText(getString(R.string.cancellation_phone));
            ToastUtil.show(this, "已复制");
        } else if (vId == R.id.tv_netallow) {
            // Tapping the ICP number opens the fixed page in beianUrl.
            CategoryManager.open(beianUrl, true);
        }
    }

    /**
     * 连续点击 tv_headerTitle, 打开扫码界面。
     */
    private void listenForRapidTaps() {
        // The chain skips all taps in the market flavor and times each remaining tap against the
        // one before it. The scanner opens only when the run of consecutive rapid taps reaches
        // exactly 5. Disposal is tied to the activity through RxLifecycleUtils, and delivery is
        // moved to the main thread for openScanner.
        RxView.clicks(mTvHeaderTitle)
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(Object o) throws Exception {
                        return !AppConfig.getInstance().isMarketFlavor();
                    }
                })
                .map(new Function<Object, Boolean>() {
                    @Override
                    public Boolean apply(Object o) throws Exception {
                        // uptimeMillis counts from boot, so a wall-clock change cannot distort the
                        // gap.
                        long now = SystemClock.uptimeMillis();
                        long period = now - lastClickTime;
                        // Updated before returning, so each gap is measured from the tap just
                        // before it, even when that tap was slow.
                        lastClickTime = now;
                        return period < doubleClickIntervalMs;
                    }
                })
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean isDoubleClick) throws Exception {
                        // Example with taps at 1000, 1100, 1200, 1300, 1400 and 1500 ms: the first
                        // gap is large and resets the count to 0. The next five gaps of 100 ms
                        // raise it from 1 to 5, and the sixth tap passes. A seventh fast tap makes
                        // the count 6, so nothing fires again until a slow tap resets it.
                        if (isDoubleClick) {
                            clickCount += 1;
                        } else {
                            clickCount = 0;
                        }

                        return clickCount == 5;
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        //弹出扫码弹窗
                        openScanner();
                    }
                });
    }

    /**
     * Sends the installed version name to the presenter. Progress and results come back through
     * onLoadingChanged and showVersion.
     */
    private void checkVersion() {
        ((VersionPresenter) mPresenter).checkVersion(AppUtils.getVersionName());
    }

    @Override
    public void onLoadingChanged(boolean loading) {
        // Shows the base dialog while the presenter reports loading and dismisses it when loading
        // ends.
        if (loading) {
            showDialog();
        } else {
            dismissDialog();
        }
    }

    @Override
    public void showVersion(VersionInfo info) {
        CategoryManager.showVersionInfo(info);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result carrying the scanner's request code is handled; cancelled scans
        // and other codes stop after the base call.
        if (requestCode == requestCodeScan && resultCode == RESULT_OK) {
            // Returns quietly when the intent or its extras are absent.
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // The scanned text is read from the result extra, which is null if that key is
            // missing.
            CategoryManager.handleScanResult(bundle.getString("result"));
        }
    }

    private void openScanner() {
        // Requests the camera permission and decodes the result's data from JSON into a
        // PermissionStatus with Gson. The scanner is launched only for HAVE_PERMISSION; any other
        // status does nothing.
        RxPagePermissions.requestCamera()
                .map(new Function<PermissionResult, PermissionStatus>() {
                    @Override
                    public PermissionStatus apply(PermissionResult permissionResult) throws Exception {
                        return new Gson().fromJson(permissionResult.getData(), PermissionStatus.class);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<PermissionStatus>() {
                    @Override
                    public void onNext(PermissionStatus status) {
                        if (status == PermissionStatus.HAVE_PERMISSION) {
                            LogUtils.debug("AboutActivity", "有相机权限");
                            Intent intent = new Intent(AboutActivity.this, CaptureActivity.class);
                            // Started for a result with requestCodeScan so onActivityResult can
                            // pick up the scanned text.
                            startActivityForResult(intent, requestCodeScan);
                        }
                    }
                });
    }
}
