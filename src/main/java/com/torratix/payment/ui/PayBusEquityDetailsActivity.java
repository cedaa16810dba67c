/*
 * Shows one bus equity's details. The presenter loads them by equityId, and showEquityDetails
 * writes the HTML body into a BridgeWebView built at runtime, sets the title and switches to the
 * content state. The bottom button then acts on the item's jump type: open a URL in the app,
 * launch or download an app, or open a mini program through AppUtils. showInstalledApps receives a
 * list of markets; a single market is opened directly, and with several the user picks one from a
 * list. State 3 is set while a load is pending, 1 on error and 0 once details arrive, and retry
 * repeats the load.
 */
package com.torratix.payment.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torratix.dtcommon.Constants;
import com.torratix.dtcommon.base.BaseConsumer;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.bean.MarketInfo;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.rx.rxalertview.RxAlertView;
import com.torratix.dtcommon.ui.view.MultiStateView;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.hybridengine.jsbridge.BridgeWebView;
import com.torratix.payment.R;
import com.torratix.payment.R2;
import com.torratix.payment.bean.PayBusEquityDetails;
import com.torratix.payment.presenter.BusEquityDetailsContract;
import com.torratix.payment.presenter.BusEquityDetailsPresenter;
import com.torratix.ui.iconfont.IconFontView;
import com.torratix.ui.textview.DtShapeTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Predicate;

import java.lang.ref.WeakReference;
import java.util.List;

public class PayBusEquityDetailsActivity extends BaseMvpActivity<BusEquityDetailsPresenter>
        implements BusEquityDetailsContract.View2 {

    @BindView(R2.id.ifv_back)
    IconFontView mIfvBack;
    @BindView(R2.id.tv_headerTitle)
    TextView mTvHeaderTitle;
    @BindView(R2.id.stateView)
    MultiStateView mStateView;
    @BindView(R2.id.bus_equity_ok)
    TextView mBusEquityOk;

    /**
     * Sent to the presenter on the first load and on each retry.
     */
    int equityId;
    @BindView(R2.id.info)
    FrameLayout mInfo;
    /**
     * Set only when the details carry a non-null item, so handleJumpClick and showInstalledApps do
     * nothing until such a load succeeds.
     */
    private PayBusEquityDetails equityDetails;
    private BridgeWebView webView;
    /**
     * Looked up inside the view for state 1, which showErrorState displays.
     */
    private DtShapeTextView retryButton;

    /**
     * Goes through createPresenter, so a subclass can supply another presenter by overriding that
     * method.
     */
    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    protected BusEquityDetailsPresenter createPresenter() {
        return new BusEquityDetailsPresenter(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_bus_equity_details;
    }

    @Override
    public void initView() {
        CategoryManager.register(this);
        mTvHeaderTitle.setText("");
        // Must be found here, because initOnClick attaches a listener to it and would fail on
        // null.
        retryButton = mStateView.getView(1).findViewById(R.id.dstv_retry);
        mPresenter.loadDetails(equityId);
        mStateView.setViewState(3);
        webView = new BridgeWebView(new WeakReference<Context>(this).get());

        configWebSettings();
        mInfo.addView(webView);
    }

    /**
     * Settings are applied before the web view is added to mInfo. From API 16 on, file URLs may
     * not read other files or origins, and below 17 the listed JavaScript interfaces are removed.
     */
    private void configWebSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationDatabasePath(AppUtils.getContext().getDir("database", Context.MODE_PRIVATE).getPath());
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        // Appends Constants.USER_AGENT to the device default, keeping the standard user-agent
        // part.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + Constants.USER_AGENT);
        webSettings.setSaveFormData(true);
        webSettings.setSavePassword(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= 16) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        // Third-party cookies are enabled per web view from Lollipop on; older versions only
        // switch on cookies globally.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.LOAD_NORMAL);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        } else {
            CookieManager.getInstance().setAcceptCookie(true);
        }

        if (Build.VERSION.SDK_INT < 17) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
    }

    @Override
    public void initOnClick() {
        mIfvBack.setOnClickListener(this);
        mBusEquityOk.setOnClickListener(this);
        retryButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The super call comes first so the base class still sees every click.
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.bus_equity_ok) {
            handleJumpClick();
        } else if (id == R.id.ifv_back) {
            onBackPressed();
        }
        // Checked outside the if/else chain; view ids are distinct, so at most one branch runs per
        // click.
        if (view.getId() == R.id.dstv_retry) {
            reloadDetails();
        }
    }

    @Override
    public void showErrorState() {
        mStateView.setViewState(1);
    }

    @Override
    public void showEquityDetails(PayBusEquityDetails details) {
        // Null details or a null item still reach setViewState(0), which shows an empty page.
        if (null != details) {
            if (null != details.getItem()) {
                equityDetails = details;
                if (null != webView) {
                    // With a null base URL, relative links in the HTML resolve against
                    // about:blank.
                    webView.loadDataWithBaseURL(null, details.getItem().getDetail(), "text/html", "UTF-8", null);
                }
                if (null != mTvHeaderTitle) {
                    mTvHeaderTitle.setText(equityDetails.getItem().getTitle());
                }
                // Only for jump type 2 with the app missing: the button names the app to get, e.g.
                // appName "Foo" gives "FooAPP".
                if (null != mBusEquityOk && equityDetails.getItem().getJumpType() == 2) {
                    if (!AppUtils.isAppInstalled(equityDetails.getItem().getAppPackageName())) {
                        mBusEquityOk.setText("" + equityDetails.getItem().getAppName() + "APP");
                    }
                }
            }
        }
        mStateView.setViewState(0);
    }

    @Override
    public void showInstalledApps(final List<MarketInfo> installedMarkets) {
        // A null or empty list, or an item with no package name, opens nothing.
        if (null != installedMarkets && installedMarkets.size() != 0) {
            if (null != equityDetails) {
                if (null != equityDetails.getItem()) {
                    final String appPackageName = equityDetails.getItem().getAppPackageName();
                    if (TextUtils.isEmpty(appPackageName)) return;
                    int size = installedMarkets.size();
                    if (size == 1) {
                        mPresenter.openApp(this, appPackageName, installedMarkets.get(0).pkgName);
                    } else {
                        // Names keep the list order, so the index the picker returns maps back to
                        // installedMarkets.get(i).
                        String[] listItems = new String[size];
                        for (int i = 0; i < size; i++) {
                            listItems[i] = installedMarkets.get(i).appName;
                        }
                        new RxAlertView()
                                .setItems(listItems)
                                .show(this)
                                .filter(new Predicate<Integer>() {
                                    @Override
                                    public boolean test(Integer i) throws Exception {
                                        // Index -1 is filtered out, so no app is opened for it.
                                        return i != -1;
                                    }
                                })
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseConsumer<Integer>() {
                                    @Override
                                    public void onNext(Integer i) {
                                        mPresenter.openApp(PayBusEquityDetailsActivity.this, appPackageName, installedMarkets.get(i).pkgName);
                                    }
                                });
                    }
                }
            }
        }
    }

    /**
     * Jump types other than 1, 2 and 3 do nothing; the installed check for type 2 is made at click
     * time, not reused from showEquityDetails.
     */
    private void handleJumpClick() {
        if (null != equityDetails) {
            if (null != equityDetails.getItem()) {
                int type = equityDetails.getItem().getJumpType();
                switch (type) {
                    case 1://h5
                        CategoryManager.openUrl(equityDetails.getItem().getUrl(), true);
                        break;
                    case 2://app
                        if (!AppUtils.isAppInstalled(equityDetails.getItem().getAppPackageName())) {
                            //未安装需要的APP
                            mPresenter.downloadApp(this);
                        } else {
                            //直接启动URL
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(equityDetails.getItem().getUrl()));
                            // startActivity throws ActivityNotFoundException if no app handles the
                            // URL.
                            startActivity(intent);
                        }
                        break;
                    case 3://跳转到微信
                        AppUtils.openWechatMiniProgram(equityDetails.getItem().getWechatOriginalId(),
                                equityDetails.getItem().getWechatHomePageUrl(),
                                equityDetails.getItem().getMiniprogramType());
                        break;
                }
            }
        }
    }

    /**
     * Shows state 3 again while the same equityId is reloaded.
     */
    private void reloadDetails() {
        mPresenter.loadDetails(equityId);
        mStateView.setViewState(3);
    }

}
