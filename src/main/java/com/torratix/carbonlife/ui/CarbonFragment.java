/*
 * Hosts a hybrid web page inside a pull-to-refresh frame and connects it to native services.
 * initView builds a BridgeWebView, composes the start url from stored city, device and token
 * values, and reads a url list from stored config. It also registers one JS bridge handler that
 * passes each page call to JsManager. Page loads go through reloadPage, which runs the webview's
 * load url through AppUtils.processUrl with that list. EventBus events, subscribed from onStart to
 * onStop, switch the refresh mode, change or reload the url, end the refresh spinner, and start
 * Alipay, WeChat pay, mini program, share or external-app flows, with Alipay results sent back to
 * the page as query parameters on a redirect url.
 */
package com.torratix.carbonlife.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.torratix.carbonlife.R;
import com.torratix.carbonlife.R2;
import com.torratix.dtcommon.HybridConstant;
import com.torratix.dtcommon.app.BaseApplication;
import com.torratix.dtcommon.base.BaseConsumer;
import com.torratix.dtcommon.base.BaseFragment2;
import com.torratix.dtcommon.base.BaseObserver;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.bean.AliPayResult;
import com.torratix.dtcommon.bean.AlipayOrderInfo;
import com.torratix.dtcommon.bean.H5ShareBean;
import com.torratix.dtcommon.bean.PersonInfo;
import com.torratix.dtcommon.bean.RefreshType;
import com.torratix.dtcommon.event.UrlEvent;
import com.torratix.dtcommon.event.RefreshTypeEvent;
import com.torratix.dtcommon.event.GoBackEvent;
import com.torratix.dtcommon.event.AlipayOrderEvent;
import com.torratix.dtcommon.event.WxMiniProgramEvent;
import com.torratix.dtcommon.event.WxPayEvent;
import com.torratix.dtcommon.event.LoginStateChangedEvent;
import com.torratix.dtcommon.event.RefreshEndEvent;
import com.torratix.dtcommon.event.OpenAppEvent;
import com.torratix.dtcommon.event.ProgressEvent;
import com.torratix.dtcommon.event.RefreshWebEvent;
import com.torratix.dtcommon.event.LoadUrlEvent;
import com.torratix.dtcommon.greendao.entity.AppGlobalConfigEntity;
import com.torratix.dtcommon.impl.H5ShareImpl;
import com.torratix.dtcommon.manager.AppConfig;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.manager.CityManager;
import com.torratix.dtcommon.manager.LoginRefreshManager;
import com.torratix.dtcommon.rx.rxpage.PermissionResult;
import com.torratix.dtcommon.rx.rxpage.PermissionStatus;
import com.torratix.dtcommon.rx.rxpage.RxPagePermissions;
import com.torratix.dtcommon.skin.ConfigRefresher;
import com.torratix.dtcommon.ui.view.MultiStateView;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.LogUtils;
import com.torratix.dtcommon.utils.SpUtils;
import com.torratix.hybridengine.event.H5ShareEvent;
import com.torratix.hybridengine.jsbridge.BridgeHandler;
import com.torratix.hybridengine.jsbridge.BridgeWebChromeClient;
import com.torratix.hybridengine.jsbridge.BridgeWebView;
import com.torratix.hybridengine.jsbridge.CallBackFunction;
import com.torratix.hybridengine.jsbridge.DefaultHandler;
import com.torratix.hybridengine.mvp.BridgeContract;
import com.torratix.hybridengine.mvp.BridgePresenter;
import com.torratix.hybridengine.utils.FileDownloadListener;
import com.torratix.hybridengine.utils.JsManager;
import com.torratix.ui.iconfont.IconFontView;
import com.torratix.ui.textview.DtShapeTextView;
import com.midanor.socialshare.ShareBuilder;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves both as the bridge presenter's view and as the PtrHandler of mPtrFrame, so pull gestures
 * and presenter callbacks both end up in this class.
 */
public class CarbonFragment extends BaseFragment2 implements BridgeContract.View, PtrHandler {
    /**
     * A ProgressEvent carrying this progress value ends an active pull-to-refresh.
     */
    private static final int REFRESH_COMPLETE_CODE = 100;

    /**
     * Handler name the page calls native code under; registerJsHandlers routes every call on it to
     * JsManager.
     */
    private static final String NATIVE_CALL_HANDLER = "dd.native.call";

    /**
     * Created in initView rather than inflated; destroyWebView sets it to null, and reloadPage,
     * the RefreshWebEvent handler and the Alipay result check for that before use.
     */
    private BridgeWebView webView;
    /**
     * Share data from the latest H5ShareEvent, read by shareWebPage and its result handler.
     */
    private H5ShareBean shareBean;
    /**
     * Header text; it must be set before initView, and null or empty falls back to the carbon_life
     * string.
     */
    private String title;

    @BindView(R2.id.fl_webview)
    FrameLayout mFlWebview;
    @BindView(R2.id.stateView)
    MultiStateView mStateView;
    @BindView(R2.id.ptr_frame)
    PtrClassicFrameLayout mPtrFrame;
    @BindView(R2.id.tv_headerTitle)
    TextView mTvHeaderTitle;
    @BindView(R2.id.ifv_back)
    IconFontView mIfvback;

    /**
     * Retry button found in child 1 of the state view, the same index the LoadUrlEvent handler
     * selects when the network is down.
     */
    private DtShapeTextView retryButton;
    /**
     * Start url from buildUrl, compared against a fresh build to notice a changed city, device id
     * or token.
     */
    private String initialUrl;

    /**
     * Set from the latest RefreshEndEvent and forced true by reloadPage; chooses state 0 or 1 of
     * mStateView on each LoadUrlEvent.
     */
    private boolean networkOnline = true;
    /**
     * Copied from the current Alipay order; when false, a cancelled payment (6001) shows a toast
     * instead of loading the redirect url.
     */
    private boolean misCancelDo = true;

    /**
     * Redirect url and order id of the Alipay order in progress; the result handler appends
     * payment parameters to this url.
     */
    private String redirectUrl;
    private String orderId;

    /**
     * Set by the first refreshData; until then a RefreshWebEvent stores a changed url but does not
     * load it.
     */
    boolean pageInit;

    /**
     * Url list from the tokenWhiteList config, passed to processUrl, isWhiteUrl and the webview.
     */
    private ArrayList<String> whiteUrls = new ArrayList<>();

    @Override
    protected BasePresenter initPresenter() {
        // mPresenter is later cast to BridgePresenter in several places, so an override of
        // createBridgePresenter must still return one.
        return createBridgePresenter();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    protected BridgePresenter createBridgePresenter() {
        return new BridgePresenter(this);
    }

    @Override
    public int initLayout() {
        return R.layout.layout_ibuscloud_webview;
    }

    @Override
    public void initView() {
        CategoryManager.bindFragment(this);
        if (!TextUtils.isEmpty(title)) {
            mTvHeaderTitle.setText(title);
        } else {
            mTvHeaderTitle.setText(AppUtils.getString(R.string.carbon_life));
        }
        mIfvback.setVisibility(View.INVISIBLE);

        // The webview is made in code and added to the fl_webview container; destroyWebView later
        // detaches it from that parent.
        webView = new BridgeWebView(new WeakReference<>(getContext()).get());
        mFlWebview.addView(webView);

        // Runs the token check only when a token is stored; with no token nothing is sent.
        checkToken();
        retryButton = (DtShapeTextView)
                this.mStateView
                .getView(1)
                .findViewById(R.id.dstv_retry);
        // Tagging the webview with the refresh frame lets code holding only the webview reach the
        // frame.
        webView.setTag(R.id.key_ptrframe, mPtrFrame);
        // Order matters: the url and the url list are ready before registerJsHandlers hands both
        // to the webview.
        initialUrl = buildUrl();
        loadTokenWhiteList();
        configWebSettings();
        registerJsHandlers();

        // REFRESH_LOGIN makes the next refreshData do a full reload instead of going back.
        LoginRefreshManager.getInstance().refreshType = RefreshType.REFRESH_LOGIN;
    }

    @Override
    public void refreshData() {
        // Once pageInit is true, a later RefreshWebEvent reloads the page at once.
        pageInit = true;
        ((BridgePresenter) mPresenter).finishCarbonCoinTask(8);

        // REFRESH_LOGIN reloads; REFRESH_NO goes back one page if there is history and reloads
        // otherwise; any other mode leaves the page as it is.
        if (LoginRefreshManager.getInstance().refreshType == RefreshType.REFRESH_LOGIN) {
            reloadPage();
        } else if (LoginRefreshManager.getInstance().refreshType == RefreshType.REFRESH_NO) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                reloadPage();
            }
        }
        // Resetting to REFRESH_NORMAL means a mode set by an event applies to one refreshData call
        // only.
        LoginRefreshManager.getInstance().refreshType = RefreshType.REFRESH_NORMAL;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here also delivers any sticky RefreshWebEvent posted while the fragment was
        // stopped; the isRegistered check avoids EventBus's error on a second register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Uses "&" when the base already has a query and "?" otherwise. Example: base b?x=1, city
     * 330100, device d1, token t gives b?x=1&city=330100&appSource=<source>&deviceId=d1&token=t.
     * Values are appended as stored.
     */
    private String buildUrl() {
        String webBaseUrl = AppConfig.getInstance().getCarbonLifeUrl();
        // clientId wins; deviceId is used only when clientId is empty.
        String clientId = !TextUtils.isEmpty(SpUtils.getString("clientId", "")) ? SpUtils.getString("clientId", "") : SpUtils.getString("deviceId", "");
        String url = webBaseUrl.concat(webBaseUrl.contains("?") ? "&city=" : "?city=")
                .concat(CityManager.getInstance().getCityCode())
                .concat("&appSource=").concat(BaseApplication.getAppSource())
                .concat("&deviceId=").concat(clientId)
                .concat("&token=").concat(SpUtils.getString("user_token", ""));
        LogUtils.d("CarbonFragment", "url:" + maskToken(url));
        return url;
    }

    // Hides the user token before a url is written to the log
    private static String maskToken(String url) {
        return url == null ? null : url.replaceAll("token=[^&]*", "token=***");
    }

    private void checkToken() {
        if (!TextUtils.isEmpty(SpUtils.getString("user_token", ""))) {
            ((BridgePresenter) mPresenter).checkTokenValid();
        }
    }

    /**
     * Loads the webview's current load url, not initialUrl directly, after processUrl adjusts it
     * with the url list. Resetting networkOnline makes the next LoadUrlEvent show content unless a
     * RefreshEndEvent has reported failure in between.
     */
    private void reloadPage() {
        networkOnline = true;
        if (webView != null) {
            String loadUrl = webView.getLoadUrl();
            LogUtils.d("CarbonFragment", "loadUrl前-->" + maskToken(loadUrl));
            loadUrl = AppUtils.processUrl(whiteUrls, loadUrl);
            LogUtils.d("CarbonFragment", "loadUrl后-->" + maskToken(loadUrl));
            webView.loadUrl(loadUrl);
        }
    }

    /**
     * Only a config whose subType is "urls" and whose text is non-empty replaces the list;
     * otherwise the list keeps what it had. Items are split on commas without trimming: "x,y"
     * gives [x, y], while "x, y" gives [x, " y"].
     */
    private void loadTokenWhiteList() {
        ConfigRefresher refresher = new ConfigRefresher();
        AppGlobalConfigEntity packageEntity = refresher.queryConfig("tokenWhiteList");
        if (packageEntity != null) {
            String subType = packageEntity.getSubType();
            String config = packageEntity.getConfig();
            if (!TextUtils.isEmpty(subType) && "urls".equals(subType)) {
                if (!TextUtils.isEmpty(config)) {
                    String[] split = config.split(",");
                    whiteUrls.clear();
                    for (String item : split) {
                        whiteUrls.add(item);
                    }
                }
            }
        }
    }

    @Override
    public void initOnClick() {
        // Relies on retryButton, which initView sets, so it must run after initView.
        retryButton.setOnClickListener(this);
        mPtrFrame.setPtrHandler(this);
    }

    /**
     * LOAD_NO_CACHE makes every load go to the network, and the page sees the default user agent
     * followed by HybridConstant.CLIENT_PRE.
     */
    private void configWebSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUserAgentString(
                webSettings.getUserAgentString() + HybridConstant.CLIENT_PRE);

        // Mixed content mode and setAcceptThirdPartyCookies exist only from API 21, hence the
        // version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }
    }

    /**
     * Every call on dd.native.call goes to jsManager.dispatchTask together with the callback that
     * answers the page. The load url set here is what reloadPage later reads back through
     * getLoadUrl.
     */
    private void registerJsHandlers() {
        webView.setWebChromeClient(new BridgeWebChromeClient());
        final JsManager jsManager = new JsManager(
                new WeakReference<>(getActivity()).get(), webView);
        webView.setDefaultHandler(new DefaultHandler());
        webView.setWhiteUrls(whiteUrls);
        webView.setLoadUrl(initialUrl);
        webView.setDownloadListener(new FileDownloadListener());
        webView.registerHandler(NATIVE_CALL_HANDLER, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                jsManager.dispatchTask(data, function);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The retry button in the error state reloads the page.
        if (v.getId() == R.id.dstv_retry) {
            reloadPage();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyWebView();
    }

    /**
     * Detaches the webview from its parent, stops loading, turns off JavaScript and clears it
     * before destroy. Any exception from destroy is ignored so onDestroy can finish, and the field
     * is then nulled.
     */
    private void destroyWebView() {
        ViewParent parent = webView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(webView);
        }

        webView.stopLoading();
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearView();
        webView.removeAllViews();
        try {
            webView.destroy();
        } catch (Exception e) {
        }
        webView = null;
    }

    /**
     * Only records the mode; it takes effect at the next refreshData.
     */
    @Subscribe
    public void onEventMainThread(
            RefreshTypeEvent bridgeRefreshTypeEvent) {
        LogUtils.d("BridgeRefreshTypeEvent",
                "getClass().getSimpleName():" + getClass().getSimpleName());

        LoginRefreshManager.getInstance().refreshType = bridgeRefreshTypeEvent.getRefreshType();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoBackEvent onBridgeReloadEvent) {
        // goBackPending is set only when there is history to go back to.
        if (webView.canGoBack()) {
            LoginRefreshManager.getInstance().goBackPending = true;
            webView.goBack();
        }
    }

    // Sticky: a city or sign-in change made on another screen reaches the page when the main
    // screen starts again. A changed url is taken at once; it is loaded now only if the page was.
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(RefreshWebEvent refreshWeb) {
        LogUtils.d("MainActivity","onEventMainThread-->pageInit:" + pageInit);
        if (webView != null && !buildUrl().equals(initialUrl)) {
            initialUrl = buildUrl();
            webView.setLoadUrl(initialUrl);
            if (pageInit) {
                reloadPage();
            }
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, webView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        reloadPage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEndEvent networkEvent) {
        // A failed load stops an active spinner; the result is kept in networkOnline for the next
        // LoadUrlEvent.
        if (!networkEvent.isSuccess() && mPtrFrame.isRefreshing()) {
            mPtrFrame.refreshComplete();
        }
        networkOnline = networkEvent.isSuccess();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UrlEvent backFromRedirectToWebView) {
        // When brightness was changed, pull-to-refresh is enabled again and screenBrightness -1
        // returns the window to the system brightness. The flag is then cleared so this runs once.
        if (LoginRefreshManager.getInstance().brightnessChanged) {
            mPtrFrame.setEnabled(true);
            Window window = getActivity().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.screenBrightness = -1;
            window.setAttributes(params);
            LoginRefreshManager.getInstance().brightnessChanged = false;
        }
        // The new url goes to setLoadUrl, which reloadPage reads back through getLoadUrl.
        webView.setLoadUrl(backFromRedirectToWebView.getUrl());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoadUrlEvent webviewUrlChangedEvent) {
        // When a reload on url change is pending and the new url is not in the list, the flag is
        // cleared before reloading, so the load this starts does not reload again.
        if (LoginRefreshManager.getInstance().reloadOnUrlChange) {
            if (!AppUtils.isWhiteUrl(whiteUrls, webviewUrlChangedEvent.getUrl())) {
                LoginRefreshManager.getInstance().reloadOnUrlChange = false;
                reloadPage();
            }
        }
        // Shows content (0) or the error view (1) according to networkOnline.
        mStateView.setViewState(networkOnline ? 0 : 1);
    }

    /**
     * Passes the page's payment data, redirect url, order id and cancel flag to the presenter.
     */
    @Subscribe
    public void onEventMainThread(AlipayOrderEvent h5AliPayEvent) {
        ((BridgePresenter) mPresenter).getAlipayOrder(
                h5AliPayEvent.getPayData(),
                h5AliPayEvent.getRedirectUrl(),
                h5AliPayEvent.getOrderId(),
                h5AliPayEvent.getCancelDo());
    }

    @Subscribe
    public void onEventMainThread(WxMiniProgramEvent h5WechatMiniProgramEvent) {
        // Builds the launch request from the event's fields and sends it through an IWXAPI made
        // with the configured WeChat app id.
        String wxApiKey = AppConfig.getInstance().getWxAppId();
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), wxApiKey);

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = h5WechatMiniProgramEvent.getUserName(); // 填小程序原始id
        req.path = h5WechatMiniProgramEvent.getPath();
        req.miniprogramType = h5WechatMiniProgramEvent.getMiniprogramType();
        api.sendReq(req);
    }

    /**
     * Priority 1 lets this subscriber get the event before default-priority subscribers on the
     * same posting thread; the payment fields are passed on from the event as they are.
     */
    @Subscribe(priority = 1)
    public void onEventMainThread(WxPayEvent h5WechatPayEvent) {
        String wxApiKey = AppConfig.getInstance().getWxAppId();
        final IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), wxApiKey);

        PayReq req = new PayReq();
        req.appId = h5WechatPayEvent.getAppId();
        req.partnerId = h5WechatPayEvent.getPartnerId();
        req.prepayId = h5WechatPayEvent.getPrepayId();
        req.nonceStr = h5WechatPayEvent.getNonceStr();
        req.timeStamp = h5WechatPayEvent.getTimeStamp();
        req.packageValue = h5WechatPayEvent.getPackageValue();
        req.sign = h5WechatPayEvent.getSign();

        api.sendReq(req);
    }

    @Subscribe
    public void onEventMainThread(H5ShareEvent h5ShareEvent) {
        // The bean is stored in a field because the share chain and its result handler read it
        // later.
        shareBean = h5ShareEvent.getH5ShareBean();
        shareWebPage();
    }

    @Subscribe
    public void onEventMainThread(LoginStateChangedEvent loginStateChangedEvent) {
        // A login change refreshes the categories; the page itself reloads only through
        // refreshData or other events.
        CategoryManager.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProgressEvent refreshCompleteEvent) {
        // Only progress 100 ends the refresh, and only if one is running.
        if (refreshCompleteEvent.getProgress() == REFRESH_COMPLETE_CODE) {
            if (mPtrFrame != null) {
                if (mPtrFrame.isRefreshing()) {
                    mPtrFrame.refreshComplete();
                }
            }
        }
    }

    @Subscribe
    public void onEventMainThread(OpenAppEvent oauthEvent) {
        try {
            Uri mUri = Uri.parse(oauthEvent.getUrl());
            Intent mIntent = new Intent(Intent.ACTION_VIEW);
            mIntent.setData(mUri);
            mIntent.addCategory(Intent.CATEGORY_BROWSABLE);
            mIntent.setComponent(null);
            mIntent.setSelector(null);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppUtils.getContext().startActivity(mIntent);
        } catch (Exception e) {
            AppUtils.showToast("应用未安装");
        }
    }

    @Override
    public void authInfoSuccess(PersonInfo personInfo) {

    }

    @Override
    public void getAlipayInfo(final AlipayOrderInfo alipayOrderInfo) {
        final String orderInfo = alipayOrderInfo.getOrderInfor();
        redirectUrl = alipayOrderInfo.getRedirectUrl();
        orderId = alipayOrderInfo.getOrderId();
        misCancelDo = alipayOrderInfo.isMisCancelDo();
        Observable.just(orderInfo)
                .subscribeOn(Schedulers.io())
                .map(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return payOrder((String) o);
                    }

                    public AliPayResult payOrder(String orderInfo) throws Exception {
                        PayTask alipay = new PayTask(getActivity());
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        final AliPayResult aliPayResult = new AliPayResult(result);
                        LogUtils.d("getAlipayInfo", "Thread="
                                + Thread.currentThread().getName());
                        return aliPayResult;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<AliPayResult>() {
            @Override
            public void onNext(AliPayResult aliPayResult) {
                handlePayResult(aliPayResult);
            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }

            public void handlePayResult(AliPayResult aliPayResult) {
                LogUtils.d("getAlipayInfo", "Thread="
                        + Thread.currentThread().getName());
                // 支付结果
                String resultStatus = aliPayResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                String memo = aliPayResult.getMemo();
                String param = "";
                // On 9000 the result JSON is parsed, and orderId here is the response's
                // out_trade_no, not the field. Example: it appends
                // "&orderId=A&payStatus=9000&payMent=1.00&serialNum=T".
                if (TextUtils.equals(resultStatus, "9000")) {
                    String result = aliPayResult.getResult();
                    Gson gson = new Gson();
                    AliPayResult.ResultBean aliPayBean = gson.fromJson(result, AliPayResult.ResultBean.class);
                    AliPayResult.ResultBean.AlipayTradeAppPayResponseBean responseBean = aliPayBean.getAlipay_trade_app_pay_response();
                    // With no response object, param stays empty and the bare redirect url is
                    // loaded.
                    if (responseBean != null) {
                        String orderId = responseBean.getOut_trade_no();
                        String paymentStatus = resultStatus;
                        String payMent = responseBean.getTotal_amount();
                        String serialNumber = responseBean.getTrade_no();
                        param = "&orderId=" + orderId
                                + "&payStatus=" + paymentStatus
                                + "&payMent=" + payMent
                                + "&serialNum=" + serialNumber;
                    }
                } else if (TextUtils.equals(resultStatus, "6001")) {  //取消支付
                    // A cancel reaches the page only when misCancelDo is set; otherwise the memo
                    // is shown and nothing loads.
                    if (misCancelDo) {
                        param = "&orderId=" + orderId
                                + "&payStatus=" + resultStatus;
                    } else {
                        AppUtils.showToast(memo);
                        return;
                    }
                } else {
                    // Any other status sends the stored order id and the raw status. Example:
                    // status 4000 with order 12 loads redirectUrl + "&orderId=12&payStatus=4000".
                    param = "&orderId=" + orderId
                            + "&payStatus=" + resultStatus;
                }
                // The webview may already be destroyed when the payment returns.
                if (webView != null) {
                    webView.loadUrl(redirectUrl + param);
                }
            }
        });
    }

    @Override
    public void isShowLoading(boolean show) {
        if (show) {
            showLoading();
        } else {
            dismissLoading();
        }
    }

    /**
     * Asks for storage permission, parses the JSON result into a PermissionStatus and continues
     * only on HAVE_PERMISSION. A denial ends the chain with no share sheet and no report. Each
     * value the share emits reports the share type to the presenter.
     */
    private void shareWebPage() {
        RxPagePermissions.requestStoragePermissionSecond()
                .map(new Function<PermissionResult, PermissionStatus>() {
                    @Override
                    public PermissionStatus apply(PermissionResult permissionResult) throws Exception {
                        return toPermissionStatus(permissionResult);
                    }

                    public PermissionStatus toPermissionStatus(PermissionResult permissionResult) throws Exception {
                        Gson gson = new Gson();
                        return gson.fromJson(permissionResult.getResult(), PermissionStatus.class);
                    }
                })
                .filter(new Predicate<PermissionStatus>() {
                    @Override
                    public boolean test(PermissionStatus permissionStatus) throws Exception {
                        return isHavePermission(permissionStatus);
                    }

                    public boolean isHavePermission(PermissionStatus permissionStatus) throws Exception {
                        return permissionStatus == PermissionStatus.HAVE_PERMISSION;
                    }
                })
                .flatMap(new Function<PermissionStatus, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(PermissionStatus permissionStatus) throws Exception {
                        return createShareSource(permissionStatus);
                    }

                    public ObservableSource<Boolean> createShareSource(PermissionStatus permissionStatus) throws Exception {
                        return new ShareBuilder()
                                .setLandscape(false)
                                .setShowCancel(true)
                                .setShowTitle(false)
                                .setShareInfo(new H5ShareImpl(shareBean))
                                .share(AppUtils.getContext());
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        handleShareResult(aBoolean);
                    }

                    public void handleShareResult(Boolean aBoolean) {
                        // A missing bean or empty type is reported as share type "0".
                        String shareType = shareBean != null
                                && !TextUtils.isEmpty(shareBean.getType()) ? shareBean.getType() : "0";
                        if (null != mPresenter) {
                            ((BridgePresenter) mPresenter).userShare(shareType);
                        }
                    }
                });
    }

}
