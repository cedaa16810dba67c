/*
 * Hosts a web page in a BridgeWebView and links it to native features. Page calls to the
 * "dd.native.call" handler go to JsManager, and EventBus events drive most of the screen: header,
 * title, progress bar, pull-to-refresh, file picking, sharing, and Alipay and WeChat payments.
 * initView builds the web view and only records the start URL; each onResume reads refreshTypeInfo
 * to decide whether to reload, step back or do nothing. Payment results return either through a
 * main-thread Handler or a PayResultEvent, and are reported to the page by loading a redirect URL
 * with the status appended. Subscribers receive events only between onStart and onStop, and state
 * such as the LoginRefreshManager flags and the stored page callbacks is shared between handlers.
 */
package com.torratix.hybridengine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.torratix.dtcommon.AppConstants;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.base.BaseConsumer;
import com.torratix.dtcommon.bean.AliPayResult;
import com.torratix.dtcommon.bean.AlipayOrderInfo;
import com.torratix.dtcommon.bean.H5ShareBean;
import com.torratix.dtcommon.bean.PersonInfo;
import com.torratix.dtcommon.bean.RefreshType;
import com.torratix.dtcommon.bean.RefreshTypeInfo;
import com.torratix.dtcommon.skin.ConfigRefresher;
import com.torratix.dtcommon.event.AlipayPayEvent;
import com.torratix.dtcommon.event.AlipayOrderEvent;
import com.torratix.dtcommon.event.FileChooserEvent;
import com.torratix.dtcommon.event.GoBackEvent;
import com.torratix.dtcommon.event.LoadUrlEvent;
import com.torratix.dtcommon.event.OpenAppEvent;
import com.torratix.dtcommon.event.PayResultEvent;
import com.torratix.dtcommon.event.ProgressEvent;
import com.torratix.dtcommon.event.RefreshDataEvent;
import com.torratix.dtcommon.event.RefreshEndEvent;
import com.torratix.dtcommon.event.RefreshTypeEvent;
import com.torratix.dtcommon.event.TitleEvent;
import com.torratix.dtcommon.event.UrlEvent;
import com.torratix.dtcommon.event.WxMiniProgramEvent;
import com.torratix.dtcommon.event.WxPayEvent;
import com.torratix.dtcommon.greendao.entity.AppGlobalConfigEntity;
import com.torratix.dtcommon.impl.H5ShareContent;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.manager.AppConfig;
import com.torratix.dtcommon.manager.LoginRefreshManager;
import com.torratix.dtcommon.rx.rxalertview.AlertViewBuilder;
import com.torratix.dtcommon.rx.rxpage.PermissionStatus;
import com.torratix.dtcommon.rx.rxpage.PermissionResult;
import com.torratix.dtcommon.rx.rxpage.RxPagePermissions;
import com.torratix.dtcommon.ui.view.MultiStateView;
import com.torratix.dtcommon.utils.ActivityBinder;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.ImageLoader;
import com.torratix.dtcommon.utils.LogUtils;
import com.torratix.dtcommon.utils.SpUtils;
import com.torratix.hybridengine.event.Alipayauth;
import com.torratix.hybridengine.event.H5BackEvent;
import com.torratix.hybridengine.event.H5CloseEvent;
import com.torratix.hybridengine.event.H5HideEvent;
import com.torratix.hybridengine.event.H5SetLeftEvent;
import com.torratix.hybridengine.event.H5SetRightEvent;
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
import com.torratix.hybridengine.utils.ResultCallBack;
import com.torratix.ui.iconfont.IconFontView;
import com.torratix.ui.textview.DtShapeTextView;
import com.midanor.socialshare.ShareBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * As PtrHandler the activity decides when a pull may start and what a pull does; as
 * BridgeContract.View it receives presenter results such as Alipay order info, loading state and
 * the Alipay auth answer.
 */
public class BridgeActivity extends BaseMvpActivity<BridgePresenter> implements BridgeContract.View, PtrHandler {

    @BindView(R2.id.ifv_back)
    IconFontView mIfvBack;

    @BindView(R2.id.ifv_close)
    IconFontView mIfvClose;

    @BindView(R2.id.layout_header)
    View mHeader;

    @BindView(R2.id.tv_headerTitle)
    TextView mTvHeaderTitle;

    @BindView(R2.id.tv_headerRight)
    TextView mTvHeaderRight;

    @BindView(R2.id.iv_right)
    ImageView mIvRight;

    @BindView(R2.id.tv_url)
    TextView mTvUrl;

    @BindView(R2.id.fl_webview)
    FrameLayout flWebview;

    @BindView(R2.id.pb)
    ProgressBar mPb;

    @BindView(R2.id.ptr_frame)
    PtrClassicFrameLayout mPtrFrame;

    @BindView(R2.id.state_view)
    MultiStateView mStateView;

    @BindView(R2.id.ifv_back_other)
    IconFontView mIfvBackOhter;

    /**
     * Created in initWebView; every page call to the sFunction handler is handed to it together
     * with the page's reply callback.
     */
    private JsManager mJsManager;
    /**
     * Set by each H5ShareEvent and read both when the share content is built and when the share
     * point is reported; a later event replaces it.
     */
    private H5ShareBean mH5ShareBean;

    /**
     * Created in initView, then released and set to null in clearCache during onDestroy.
     */
    private BridgeWebView mWebView;
    private DtShapeTextView mDstvRetry;

    /**
     * Handler name the page calls through the bridge; registered once in initWebView.
     */
    private static final String sFunction = "dd.native.call";

    /**
     * Handed to the web view with setLoadUrl in initWebView but not loaded there; the
     * REFRESH_LOGIN state set in initView makes the next onResume load it.
     */
    String mUrl;
    /**
     * When true, each UrlEvent leaves pull-to-refresh disabled.
     */
    boolean mPullToRefreshDisable;

    /**
     * Both this and mControl come from the latest H5SetRightEvent; toHelp replies through this
     * callback only when mControl is true.
     */
    private CallBackFunction mCallBackFunction;
    private boolean mControl;
    /**
     * Page callback kept from an Alipayauth event until authInfoSuccess answers it.
     */
    private CallBackFunction mCallBackFunctionAli;

    //传单号的url
    private String mRedirectUrl;
    /**
     * Set by both Alipay paths; in the AlipayPayEvent path the same string is also what payV2
     * receives.
     */
    private String mOrderId;
    //取消之后是否给上一个页面传值
    private boolean mIsCancelDo = true;
    //微信支付的回调
    private String mWxRedirectUrl;

    /**
     * Filled by getWhiteUrls before initWebView passes it to the web view; also used by
     * refreshWebView and the LoadUrlEvent handler.
     */
    private ArrayList<String> whiteUrlList = new ArrayList<>();
    /**
     * Reset to true by refreshWebView before each reload and overwritten by each RefreshEndEvent;
     * the LoadUrlEvent handler shows state 0 when true and the error state 1 when false.
     */
    private boolean mNoError = true;

    /**
     * Decides what the next onResume does; every onResume sets it back to REFRESH_NORMAL, so each
     * setting acts on a single resume.
     */
    private RefreshTypeInfo refreshTypeInfo = new RefreshTypeInfo();

    //选种本地图片的回调
    private ValueCallback<Uri> uploadMessage;
    /**
     * Array form of the chooser callback. Every answering path nulls a callback right after
     * calling it, so a pending chooser request gets one answer.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private static final int FILE_CHOOSER_RESULT_CODE = 101;
    private static final int SDK_PAY_FLAG = 100;

    /**
     * Serves the AlipayPayEvent path. It is built with no looper while the activity is constructed
     * on the main thread, so handleMessage runs there and may touch mWebView; msg.obj is the map
     * payV2 returned.
     */
    private Handler mNewHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            AliPayResult aliPayResult = new AliPayResult((Map<String, String>) msg.obj);
            String resultStatus = aliPayResult.getResultStatus();

            // 判断resultStatus 为9000则代表支付成功
            //连接返回APP
            String appendStr = "";

            LogUtils.e("BridgeActivity", "支付宝支付返回 memo:" + aliPayResult.getMemo() + ",resultStatus:" + resultStatus);
            // Only "9000" yields status=0; "6001" and every other status yield status=1. Example:
            // a 9000 result loads mRedirectUrl followed by "?status=0".
            if (TextUtils.equals(resultStatus, "9000")) {
                // 支付成功
                appendStr = "?status=0";
            } else if (TextUtils.equals(resultStatus, "6001")) {
                appendStr = "?status=1";
            } else {
                appendStr = "?status=1";

            }

            mWebView.loadUrl(mRedirectUrl + appendStr);
        }
    };

    /**
     * Serves the getAlipayInfo path and also runs on the main thread. Unlike mNewHandler it
     * reports order details as '&'-joined parameters appended to mRedirectUrl.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            AliPayResult aliPayResult = new AliPayResult((Map<String, String>) msg.obj);

            String resultStatus = aliPayResult.getResultStatus();
            String memo = aliPayResult.getMemo();
            // 判断resultStatus 为9000则代表支付成功
            //连接返回APP
            String appendStr = "";

            // Example: a 9000 result whose response has out_trade_no A, total_amount 1.00 and
            // trade_no T gives "&orderId=A&payStatus=9000&payMent=1.00&serialNum=T". If the JSON
            // has no alipay_trade_app_pay_response, the suffix stays empty and mRedirectUrl loads
            // unchanged.
            if (TextUtils.equals(resultStatus, "9000")) {
                // 支付成功
                String result = aliPayResult.getResult();

                Gson gson = new Gson();
                AliPayResult.ResultBean resultBean = gson.fromJson(result, AliPayResult.ResultBean.class);
                AliPayResult.ResultBean.AlipayTradeAppPayResponseBean alipay_trade_app_pay_response = resultBean.getAlipay_trade_app_pay_response();
                if (alipay_trade_app_pay_response != null) {
                    appendStr = "&orderId=" + alipay_trade_app_pay_response.getOut_trade_no()
                            + "&payStatus=" + resultStatus + "&payMent=" + alipay_trade_app_pay_response.getTotal_amount()
                            + "&serialNum=" + alipay_trade_app_pay_response.getTrade_no();
                }
            } else if (TextUtils.equals(resultStatus, "6001")) {
                // With mIsCancelDo false, a 6001 result only shows the memo as a toast and
                // returns, so the page is not reloaded. Otherwise it is reported like any other
                // non-9000 status, using the stored mOrderId.
                if (!mIsCancelDo) {
                    AppUtils.showToast(memo);
                    return;
                } else {
                    appendStr = "&orderId=" + mOrderId + "&payStatus=" + resultStatus;
                }
            } else {
                appendStr = "&orderId=" + mOrderId + "&payStatus=" + resultStatus;
            }

            mWebView.loadUrl(mRedirectUrl + appendStr);
        }
    };

    @Override
    public int initLayout() {
        return R.layout.activity_bridge;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityBinder.bind(this);
    }


    /**
     * Order matters. mWebView must exist before the tags, settings and handlers are applied.
     * getWhiteUrls must run before initWebView hands whiteUrlList to the web view. The final
     * REFRESH_LOGIN makes the next onResume perform the first real load.
     */
    @Override
    public void initView() {
        CategoryManager.inject(this);
        WeakReference<BridgeActivity> weakReference = new WeakReference<BridgeActivity>(this);
        mWebView = new BridgeWebView(weakReference.get());
        flWebview.addView(mWebView);
        checkToken();
        // State index 1 is the view holding the retry button; the LoadUrlEvent handler switches to
        // it when mNoError is false.
        mDstvRetry = (DtShapeTextView) mStateView.getView(1).findViewById(R.id.dstv_retry);

        // The header title, the pull frame and the right icon are stored on the web view as tags
        // under id keys, so code holding only the web view can reach them.
        mWebView.setTag(R.id.key_tvTitle, mTvHeaderTitle);
        mWebView.setTag(R.id.key_ptrframe, mPtrFrame);
        mWebView.setTag(R.id.key_ivRight, mIvRight);

        mIvRight.setImageResource(R.drawable.order_bus_help);

        getWhiteUrls();
        initWebViewSetting();
        initWebView();
        refreshTypeInfo.refreshType = RefreshType.REFRESH_LOGIN;
    }


    /**
     * Asks the presenter to check validity only when a non-empty "user_token" is stored; with no
     * token nothing is sent.
     */
    private void checkToken() {
        String token = SpUtils.get("user_token", "");
        if (TextUtils.isEmpty(token)) return;
        mPresenter.checkTokenValid();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only while started, so events posted while this activity is stopped are not
        // received here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Dismisses any loading dialog, then acts on refreshTypeInfo. REFRESH_LOGIN reloads the
     * current URL, REFRESH_NO steps back one page if there is history, and other values do
     * nothing. RefreshTypeEvent, initView and clearCache set the type.
     */
    @Override
    protected void onResume() {
        super.onResume();
        dismissDialog();
        if (refreshTypeInfo.refreshType == RefreshType.REFRESH_LOGIN) {
            LogUtils.e("BridgeActivity", "refreshWebView");
            refreshWebView();
        } else if (refreshTypeInfo.refreshType == RefreshType.REFRESH_NO) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            }
        }
        refreshTypeInfo.refreshType = RefreshType.REFRESH_NORMAL;
    }


    @Override
    protected BridgePresenter initPresenter() {
        return new BridgePresenter(this);
    }

    /**
     * The dialog answer chooses the path. -1 (dismissed) answers the chooser with nothing and ends
     * the stream; 0 picks from the gallery; any other index takes a photo. The resulting path is
     * turned into a file Uri and given to whichever chooser callback is still pending.
     */
    private void showSelectPhoto() {
        String[] stringArray = getResources().getStringArray(R.array.setphoto_item);
        // One-element array so the lambdas can carry the gallery or camera choice from flatMap
        // into map.
        final boolean[] selectPhoto = new boolean[1];
        new AlertViewBuilder()
                .setItems(stringArray)
                .show(this)
                .filter(integer -> {
                    // On dismissal the array form gets an empty array and the single form gets
                    // null; both are nulled, so the completion step below finds nothing left to
                    // answer.
                    if (integer == -1) {
                        if (uploadMessageAboveL != null) {
                            uploadMessageAboveL.onReceiveValue(new Uri[]{});
                            uploadMessageAboveL = null;
                        } else if (uploadMessage != null) {
                            uploadMessage.onReceiveValue(null);
                            uploadMessage = null;
                        }
                    }
                    return integer != -1;
                })
                .flatMap((Function<Integer, ObservableSource<PermissionResult>>) integer -> {
                    selectPhoto[0] = integer == 0;
                    return integer == 0 ? CategoryManager.selectPhotos(false) : CategoryManager.takePhoto();
                })
                .filter(permissionResult -> permissionResult.isSuccess() && !TextUtils.isEmpty(permissionResult.getData()))
                .map(permissionResult -> {
                    String s = permissionResult.getData();
                    // Gallery data is a JSON array of paths and only the first is used, e.g.
                    // ["/a.jpg","/b.jpg"] gives "/a.jpg"; camera data is already a single path.
                    return selectPhoto[0] ? ((List<String>) new Gson().fromJson(s, new TypeToken<List<String>>() {
                    }.getType())).get(0) : s;
                })
                .doOnComplete(() -> { // nothing picked: the page's chooser must still get an answer
                    if (uploadMessageAboveL != null) uploadMessageAboveL.onReceiveValue(null);
                    if (uploadMessage != null) uploadMessage.onReceiveValue(null);
                    uploadMessageAboveL = null;
                    uploadMessage = null;
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<String>() {
                    @Override
                    public void onNext(String fileName) {
                        // A chooser that has already been answered is skipped, so no callback is
                        // called twice.
                        if (uploadMessage == null && uploadMessageAboveL == null) return;
                        Uri uri = Uri.fromFile(new File(fileName));
                        if (uploadMessageAboveL != null) {
                            uploadMessageAboveL.onReceiveValue(new Uri[]{uri});
                            uploadMessageAboveL = null;
                        } else if (uploadMessage != null) {
                            uploadMessage.onReceiveValue(uri);
                            uploadMessage = null;
                        }
                    }
                });

    }


    /**
     * Reloads the URL the web view last recorded through setLoadUrl, rebuilt by
     * AppUtils.buildLoadUrl with the white list. mNoError is reset first, so the content view
     * returns unless a new RefreshEndEvent reports failure. Used by onResume, the retry button,
     * pull-to-refresh and the back-refresh rule.
     */
    private void refreshWebView() {
        mNoError = true;
        if (mWebView != null) {
            String loadUrl = mWebView.getLoadUrl();
            LogUtils.d("BridgeActivity", "refreshWebView loadUrl:" + loadUrl);
            String s = AppUtils.buildLoadUrl(whiteUrlList, loadUrl);
            mWebView.loadUrl(s);
        }
    }

    /**
     * Reads the "tokenWhiteList" config. Only a non-empty config with subType "urls" replaces the
     * list; in every other case whiteUrlList stays as it was, empty at start.
     */
    private void getWhiteUrls() {
        ConfigRefresher configRefresher = new ConfigRefresher();
        AppGlobalConfigEntity tokenWhiteList = configRefresher.queryConfig("tokenWhiteList");
        if (tokenWhiteList != null) {
            String subType = tokenWhiteList.getSubType();
            String config = tokenWhiteList.getConfig();
            if (!TextUtils.isEmpty(subType) && "urls".equals(subType)) {
                if (!TextUtils.isEmpty(config)) {
                    // Split on commas with no trimming. "a.com, b.com," yields "a.com" and "
                    // b.com" with its leading space, and String.split drops the trailing empty
                    // piece; an empty piece in the middle, as in "a,,b", is kept.
                    String[] split = config.split(",");
                    // Cleared before refilling, so a repeated call does not duplicate entries.
                    whiteUrlList.clear();
                    for (String aSplit : split) {
                        whiteUrlList.add(aSplit);
                    }
                }
            }
        }
    }

    /**
     * All four views route to onClick; the alternate back button gets its own listener in the
     * H5SetLeftEvent handler.
     */
    @Override
    public void initOnClick() {
        mIfvBack.setOnClickListener(this);
        mIfvClose.setOnClickListener(this);
        mDstvRetry.setOnClickListener(this);
        mIvRight.setOnClickListener(this);
        mPtrFrame.setPtrHandler(this);
    }

    private void initWebViewSetting() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true); //将图片调整到适合webView的大小
        webSettings.setAllowFileAccess(true); // 设置可以访问文件
        webSettings.setLoadWithOverviewMode(true); //缩放至屏幕的大小
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        webSettings.setGeolocationEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationDatabasePath(AppUtils.getContext().getDir("database", Context.MODE_PRIVATE).getPath());
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 关闭webview中缓存
        webSettings.setDomStorageEnabled(true);
        // Keeps the default agent string and appends AppConstants.USER_AGENT_SUFFIX to it.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + AppConstants.USER_AGENT_SUFFIX);
        webSettings.setSaveFormData(true);
        webSettings.setSavePassword(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        // 设置webview支持多窗口模式
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);

        // The two file-URL access switches exist only from API 16, so older devices skip them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }

        // From API 21 cookie acceptance, including third-party cookies, is set for this web view;
        // older versions only get the global accept switch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
        } else {
            CookieManager.getInstance().setAcceptCookie(true);
        }
        // Below API 17 the three named JavaScript interfaces are removed from the web view.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            mWebView.removeJavascriptInterface("accessibility");
            mWebView.removeJavascriptInterface("accessibilityTraversal");
        }

        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
    }

    /**
     * Wires the chrome client, JsManager, the default handler and the sFunction bridge handler.
     * setLoadUrl only records mUrl; the load itself waits for onResume.
     */
    private void initWebView() {
        mWebView.setWebChromeClient(new BridgeWebChromeClient());
        mJsManager = new JsManager(this, mWebView);
        //设置响应js 交互
        mWebView.setDefaultHandler(new DefaultHandler());

        mWebView.setWhiteUrls(whiteUrlList);

        mWebView.setLoadUrl(mUrl);
        mWebView.setDownloadListener(new FileDownloadListener());

        mWebView.registerHandler(sFunction, new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // The page's callback is passed through, so JsManager decides when and what the
                // page gets back.
                mJsManager.dispatchTask(data, function);
            }

        });
    }

    /**
     * super runs first so base-class click handling still happens; the ids handled are back,
     * close, right icon and retry.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.ifv_back) {
            back();

        } else if (id == R.id.ifv_close) {
            finish();

        } else if (id == R.id.iv_right) {
            toHelp();

        } else if (id == R.id.dstv_retry) {
            refreshWebView();
        }
    }

    /**
     * The right button answers the page only when the page took control of it and left a callback;
     * without a callback the tap does nothing. Otherwise a built-in help page is loaded.
     */
    private void toHelp() {
        //处理右上角的逻辑，如果页面没有设置自己内部的点击事件则本地处理跳转。
        if (mControl) {
            if (mCallBackFunction == null) return;
            ResultCallBack resultCallBack = new ResultCallBack();
            // Reply code 0 with message "成功" (success) and no data.
            String result = resultCallBack.onResultCallBack(0, "成功", null);
            mCallBackFunction.onCallBack(result);
        } else {
            mWebView.loadUrl("https://bus-help.example/guide/list.do");
        }
    }


    /**
     * Steps back in page history when possible, after setting LoginRefreshManager's isBack and
     * isBackRefresh. isBackRefresh then hides the progress bar in the UrlEvent handler and, in the
     * LoadUrlEvent handler, triggers one reload if the reached URL is not on the white list. With
     * no history, the default activity back handling runs.
     */
    private void back() {
        if (mWebView.canGoBack()) {
            LoginRefreshManager.getInstance().isBack = true;
            LoginRefreshManager.getInstance().isBackRefresh = true;
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The close button shows only while there is page history, so the first page offers only back.
     */
    private void isShowClose() {
        mIfvClose.setVisibility(mWebView.canGoBack() ? View.VISIBLE : View.GONE);
    }

    /**
     * Hardware back takes the same path as the header back button.
     */
    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearCache();
    }

    /**
     * The web view is detached from its parent before it is stopped and destroyed; a failing
     * destroy is ignored. refreshTypeInfo returns to REFRESH_LOGIN.
     */
    private void clearCache() {
        ViewParent parent = mWebView.getParent();
        if (parent != null) ((ViewGroup) parent).removeView(mWebView);
        mWebView.stopLoading();
        mWebView.getSettings().setJavaScriptEnabled(false);
        mWebView.clearView();
        mWebView.removeAllViews();
        try {
            mWebView.destroy();
        } catch (Exception e) {
        }
        mWebView = null;
        refreshTypeInfo.refreshType = RefreshType.REFRESH_LOGIN;
    }

    /**
     * EventBus allows cancelEventDelivery only from POSTING subscribers. At priority 1 this runs
     * before default-priority subscribers, and cancelling keeps the event from reaching them. The
     * type is only stored here; onResume acts on it.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, priority = 1)
    public void onEventMainThread(RefreshTypeEvent refreshTypeEvent) {
        LogUtils.d("BridgeRefreshTypeEvent", "getClass().getSimpleName():" + this.getClass().getSimpleName());
        refreshTypeInfo.refreshType = refreshTypeEvent.getRefreshType();
        EventBus.getDefault().cancelEventDelivery(refreshTypeEvent);
    }


    /**
     * Unlike back(), this sets only isBack, so the back-refresh reload rule is not armed. Without
     * history nothing happens, but the event is still consumed.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, priority = 1)
    public void onEventMainThread(GoBackEvent goBackEvent) {
        if (mWebView.canGoBack()) {
            LoginRefreshManager.getInstance().isBack = true;
            mWebView.goBack();
        }
        EventBus.getDefault().cancelEventDelivery(goBackEvent);
    }

    /**
     * A pull may start only when the web view cannot scroll further up.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, mWebView, header);
    }

    /**
     * The spinner stops when a ProgressEvent reports 100 or a RefreshEndEvent reports failure.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        refreshWebView();
    }

    /**
     * On failure an active spinner is stopped. Success or failure is kept in mNoError for the next
     * LoadUrlEvent, which then picks the content or error view.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, priority = 1)
    public void onEventMainThread(RefreshEndEvent refreshEndEvent) {
        if (!refreshEndEvent.isSuccess()) {
            //关闭刷新
            if (mPtrFrame.isRefreshing()) {
                mPtrFrame.refreshComplete();
            }
        }
        mNoError = refreshEndEvent.isSuccess();
        EventBus.getDefault().cancelEventDelivery(refreshEndEvent);
    }


    /**
     * Records the event's URL as the web view's load URL and shows it in mTvUrl.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, priority = 1)
    public void onEventMainThread(UrlEvent urlEvent) {
        LogUtils.d("BridgeActivity", "event-->" + urlEvent.getUrl());
        //将状态恢复 且关闭状态恢复
        if (LoginRefreshManager.getInstance().isRightSet) {
            mPtrFrame.setEnabled(true);
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
            window.setAttributes(params);
            hideRightView();
            LoginRefreshManager.getInstance().isRightSet = false;
        }
        // Overrides the enable above whenever mPullToRefreshDisable is true.
        mPtrFrame.setEnabled(!mPullToRefreshDisable);

        mTvUrl.setText(urlEvent.getUrl());
        mWebView.setLoadUrl(urlEvent.getUrl());
        // The progress bar stays hidden while a back-refresh is in progress.
        if (!LoginRefreshManager.getInstance().isBackRefresh)
            mPb.setVisibility(View.VISIBLE);

        EventBus.getDefault().cancelEventDelivery(urlEvent);
    }


    @Subscribe(threadMode = ThreadMode.POSTING, priority = 1)
    public void onEventMainThread(LoadUrlEvent loadUrlEvent) {
        mWebView.setLoadUrl(loadUrlEvent.getUrl());
        // Example: after back() sets isBackRefresh, a URL that is not white-listed clears the flag
        // and reloads once through refreshWebView; a white-listed URL leaves the flag set.
        if (LoginRefreshManager.getInstance().isBackRefresh && !AppUtils.isWhiteUrl(whiteUrlList, loadUrlEvent.getUrl())) {
            LoginRefreshManager.getInstance().isBackRefresh = false;
            refreshWebView();
        }
        // Titles starting with "http", such as a page whose title is its own address, are blanked.
        mTvHeaderTitle.setText(!TextUtils.isEmpty(mWebView.getTitle())
                && !mWebView.getTitle().startsWith("http") ? mWebView.getTitle() : "");
        // 0 is the content view and 1 the error view with the retry button.
        mStateView.setViewState(mNoError ? 0 : 1);
        isShowClose();
        mPb.setVisibility(View.GONE);
        EventBus.getDefault().cancelEventDelivery(loadUrlEvent);
    }

    @Subscribe(threadMode = ThreadMode.POSTING, priority = 1)
    public void onEventMainThread(TitleEvent titleEvent) {
        // A null or empty title clears the header title. The event is not cancelled, so
        // lower-priority subscribers also receive it.
        mTvHeaderTitle.setText(!TextUtils.isEmpty(titleEvent.getTitle()) ? titleEvent.getTitle() : "");
    }


    @Subscribe(threadMode = ThreadMode.POSTING, priority = 1)
    public void onEventMainThread(H5HideEvent h5HideEvent) {
        // Hiding the header also makes the status bar transparent on API 21 and up; a failure
        // there is only logged, and the header stays hidden.
        if (h5HideEvent.getShowNavigation()) {
            mHeader.setVisibility(View.VISIBLE);
        } else {
            mHeader.setVisibility(View.GONE);
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.TRANSPARENT);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    @Subscribe(threadMode = ThreadMode.POSTING, priority = 1)
    public void onEventMainThread(FileChooserEvent openFileChooserEvent) {
        // Both chooser callbacks are stored before the camera permission check, which either opens
        // showSelectPhoto or answers them with null.
        uploadMessage = openFileChooserEvent.getUploadMessage();
        uploadMessageAboveL = openFileChooserEvent.getUploadMessageAboveL();
        LogUtils.d("BridgeActivity", "WebViewOpenFileChooserEvent");
        checkPhotoPermission();
    }

    @Subscribe(threadMode = ThreadMode.POSTING, priority = 1)
    public void onEventMainThread(Alipayauth alipayauth) {
        // Kept until authInfoSuccess answers it.
        mCallBackFunctionAli = alipayauth.getCallBackFunction();
        mPresenter.getAlipayUserInfoStr();
    }

    @Subscribe(threadMode = ThreadMode.POSTING, priority = 1)
    public void onEventMainThread(H5BackEvent h5BackEvent) {
        back();
    }

    @Subscribe(threadMode = ThreadMode.POSTING, priority = 1)
    public void onEventMainThread(H5CloseEvent h5CloseEvent) {
        finish();
    }


    /**
     * The permission data is JSON parsed into a PermissionStatus. Only HAVE_PERMISSION opens the
     * picker; any other status answers both pending callbacks with null and clears them.
     */
    private void checkPhotoPermission() {
        RxPagePermissions.requestCamera()
                .map(permissionResult -> new Gson().fromJson(permissionResult.getData(), PermissionStatus.class))
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<PermissionStatus>() {
                    @Override
                    public void onNext(PermissionStatus permissionStatus) {
                        if (permissionStatus == PermissionStatus.HAVE_PERMISSION) {
                            LogUtils.d("PersonalInformationActivity", "有相机权限");
                            showSelectPhoto();
                        } else {
                            if (uploadMessageAboveL != null) uploadMessageAboveL.onReceiveValue(null);
                            if (uploadMessage != null) uploadMessage.onReceiveValue(null);
                            uploadMessageAboveL = null;
                            uploadMessage = null;
                        }
                    }
                });
    }


    @Subscribe(threadMode = ThreadMode.POSTING, priority = 1)
    public void onEventMainThread(AlipayOrderEvent alipayOrderEvent) {
        // The presenter receives the page's pay data, redirect URL, order id and cancel flag;
        // getAlipayInfo is the view method that starts payment from an AlipayOrderInfo.
        mPresenter.getAlipayOrder(alipayOrderEvent.getPayData(), alipayOrderEvent.getRedirectUrl(),
                alipayOrderEvent.getOrderId(), alipayOrderEvent.getCancelDo());
        EventBus.getDefault().cancelEventDelivery(alipayOrderEvent);
    }


    @Subscribe(priority = 1)
    public void onEventMainThread(final WxMiniProgramEvent miniProgramEvent) {
        // Default POSTING mode and not cancelled. The IWXAPI uses the app id from AppConfig, and
        // the mini program fields are copied from the event unchecked.
        IWXAPI api = WXAPIFactory.createWXAPI(this, AppConfig.getInstance().getWxAppId());
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = miniProgramEvent.getUserName();
        req.path = miniProgramEvent.getPath();
        //仅支持正式版 0，测试版 1，体验版 2
        req.miniprogramType = miniProgramEvent.getMiniprogramType();
        api.sendReq(req);
    }

    @Subscribe(priority = 1)
    public void onEventMainThread(PayResultEvent payResultEvent) {
        // Uses mWxRedirectUrl from the latest WxPayEvent; with none it is null and the loaded
        // address starts with "null". A successful payment loads it followed by "?status=0", any
        // other result by "?status=1".
        String appendStr = "";
        //连接返回APP
        if (payResultEvent.isSuccess()) {
            // 支付成功
            appendStr = "?status=0";
        } else {
            appendStr = "?status=1";
        }
        mWebView.loadUrl(mWxRedirectUrl + appendStr);
    }

    @Subscribe(priority = 1)
    public void onEventMainThread(WxPayEvent wxPayEvent) {

        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, AppConfig.getInstance().getWxAppId());
        PayReq request = new PayReq();
        request.appId = wxPayEvent.getAppId();//微信开放平台应用id
        request.partnerId = wxPayEvent.getPartnerId();//商户号
        request.prepayId = wxPayEvent.getPrepayId();//预支付订单
        request.nonceStr = wxPayEvent.getNonceStr();//随机串，防重发
        request.timeStamp = wxPayEvent.getTimeStamp();//时间戳，防重发
        request.packageValue = wxPayEvent.getPackageValue();//商家根据财付通文档填写的数据和签名
        request.sign = wxPayEvent.getSign();//商家根据微信开放平台文档对数据做的签名
        // Stored before the request is sent, so the later PayResultEvent can build the result
        // address.
        mWxRedirectUrl = wxPayEvent.getRedirectUrl();
        msgApi.sendReq(request);
    }

    @Subscribe(priority = 1)
    public void onEventMainThread(AlipayPayEvent alipayPayEvent) {
        // Redirect URL, order id and cancel flag are stored first, then payV2 runs on a new
        // thread; its result reaches mNewHandler on the main thread.
        mRedirectUrl = alipayPayEvent.getRedirectUrl();
        mOrderId = alipayPayEvent.getOrderId();
        mIsCancelDo = alipayPayEvent.isCancelDo();

        LogUtils.e("BridgeActivity", "支付宝支付 mRedirectUrl:" + mRedirectUrl);

        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(BridgeActivity.this);
                // payV2 blocks until the pay flow ends, which is why it runs off the main thread.
                Map<String, String> result = alipay.payV2(mOrderId, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mNewHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Subscribe(threadMode = ThreadMode.POSTING, priority = 1)
    public void onEventMainThread(H5ShareEvent h5ShareEvent) {
        // Stores the share data and asks for storage permission; sharing happens only if
        // permission is granted.
        this.mH5ShareBean = h5ShareEvent.getH5ShareBean();
        checkPermission();
        EventBus.getDefault().cancelEventDelivery(h5ShareEvent);
    }

    @Subscribe(threadMode = ThreadMode.POSTING, priority = 1)
    public void onEventMainThread(H5SetRightEvent h5SetRightEvent) {
        // Choice order: non-empty text shows the text button; otherwise a non-empty icon URL loads
        // that icon with the default help image as placeholder; otherwise the default icon is
        // shown; isShow false hides both. mControl and the callback are stored even when hidden,
        // and isRightSet makes the next UrlEvent undo all of this.
        String text = h5SetRightEvent.getText();
        String iconUrl = h5SetRightEvent.getIconUrl();
        boolean isShow = h5SetRightEvent.isShow();
        mControl = h5SetRightEvent.isControl();
        mCallBackFunction = h5SetRightEvent.getCallBackFunction();
        LoginRefreshManager.getInstance().isRightSet = true;
        if (!TextUtils.isEmpty(text) && isShow) {
            mTvHeaderRight.setText(text);
            mTvHeaderRight.setVisibility(View.VISIBLE);
            mIvRight.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(iconUrl) && isShow) {
            mTvHeaderRight.setVisibility(View.GONE);
            mIvRight.setVisibility(View.VISIBLE);
            ImageLoader.load(this, mIvRight, iconUrl, R.drawable.order_bus_help);
        } else if (isShow) {
            mTvHeaderRight.setVisibility(View.GONE);
            mIvRight.setVisibility(View.VISIBLE);
            mIvRight.setImageResource(R.drawable.order_bus_help);
        } else {
            hideRightView();
        }
        EventBus.getDefault().cancelEventDelivery(h5SetRightEvent);
    }


    @Subscribe(threadMode = ThreadMode.POSTING, priority = 1)
    public void onEventMainThread(H5SetLeftEvent h5SetLeftEvent) {
        // Swaps in the alternate back button, whose click runs the named page function; e.g.
        // methodName "goBack" loads "javascript:goBack()". post queues the call on the web view's
        // message queue, and each new event replaces the listener.
        mIfvBackOhter.setVisibility(View.VISIBLE);
        mIfvBack.setVisibility(View.GONE);
        final String methodName = h5SetLeftEvent.getMethodName();

        mIfvBackOhter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:" + methodName + "()");
                    }
                });
            }
        });
        EventBus.getDefault().cancelEventDelivery(h5SetLeftEvent);
    }

    private void hideRightView() {
        mTvHeaderRight.setVisibility(View.GONE);
        mIvRight.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.POSTING, priority = 1)
    public void onEventMainThread(RefreshDataEvent refreshDataEvent) {
        // Asks CategoryManager to refresh its data, then consumes the event.
        CategoryManager.refreshData();
        EventBus.getDefault().cancelEventDelivery(refreshDataEvent);
    }


    @Subscribe(threadMode = ThreadMode.POSTING, priority = 1)
    public void onEventMainThread(ProgressEvent progressEvent) {
        int progress = progressEvent.getProgress();
        // 100 only ends an active pull refresh; the bar is not set to 100 here and is hidden by
        // the LoadUrlEvent handler. Other values update the bar.
        if (progress == 100) {
            if (mPtrFrame != null && mPtrFrame.isRefreshing()) {
                mPtrFrame.refreshComplete();
            }
        } else {
            mPb.setProgress(progress);
        }
        EventBus.getDefault().cancelEventDelivery(progressEvent);
    }

    @Subscribe(threadMode = ThreadMode.POSTING, priority = 1)
    public void onEventMainThread(OpenAppEvent openAppEvent) {
        try {
            // The intent carries only the parsed URI, with no action. It is started from the
            // application context, which needs FLAG_ACTIVITY_NEW_TASK. Any exception, such as no
            // app handling the URI, shows "应用未安装" (app not installed).
            Uri parse = Uri.parse(openAppEvent.getUrl());
            Intent intent = new Intent();
            intent.setData(parse);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppUtils.getContext().startActivity(intent);
        } catch (Exception e) {
            AppUtils.showToast("应用未安装");
        }
        EventBus.getDefault().cancelEventDelivery(openAppEvent);
    }

    @Override
    public void getAlipayInfo(AlipayOrderInfo alipayOrderInfo) {
        // Redirect, order id and cancel flag are stored before the thread starts, because mHandler
        // reads them when the result arrives.
        final String orderInfor = alipayOrderInfo.getOrderInfor();
        mRedirectUrl = alipayOrderInfo.getRedirectUrl();
        mOrderId = alipayOrderInfo.getOrderId();
        mIsCancelDo = alipayOrderInfo.isMisCancelDo();
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(BridgeActivity.this);
                Map<String, String> result = alipay.payV2(orderInfor, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void isShowLoading(boolean isShow) {
        // Shows or hides the shared loading dialog; onResume also dismisses it.
        if (isShow) {
            showDialog();
        } else {
            dismissDialog();
        }
    }

    @Override
    public void authInfoSuccess(PersonInfo personInfo) {
        // Answers the page's Alipay auth request with the stored token, user id (0 if absent) and
        // alipayUid. A JSONException answers instead with code 1 and "失败" (failure).
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", SpUtils.get("user_token", ""));
            jsonObject.put("userId", SpUtils.get("user_id", 0));
            jsonObject.put("alipayUid", SpUtils.get("user_alipayuid", ""));
            ResultCallBack resultCallBack = new ResultCallBack();
            String result = resultCallBack.onResultCallBack(0, "成功", jsonObject);
            mCallBackFunctionAli.onCallBack(result);
        } catch (JSONException e) {
            e.printStackTrace();
            ResultCallBack resultCallBack = new ResultCallBack();
            String result = resultCallBack.onResultCallBack(1, "失败", null);
            mCallBackFunctionAli.onCallBack(result);
        }
    }

    /**
     * Sharing runs only when storage permission is granted. Each emitted result is reported
     * whatever its Boolean value. The share point is the bean's type, or "0" when the bean or its
     * type is missing, and is sent only while a presenter exists.
     */
    private void checkPermission() {
        RxPagePermissions.requestStoragePermissionSecond()
                .map(permissionResult -> new Gson().fromJson(permissionResult.getData(), PermissionStatus.class))
                .filter(permissionStatus -> permissionStatus == PermissionStatus.HAVE_PERMISSION)
                .flatMap((Function<PermissionStatus, ObservableSource<Boolean>>) permissionStatus -> new ShareBuilder()
                        .setShowMoments(false)
                        .setShowWechat(true)
                        .setNetImage(false)
                        .setShareContent(new H5ShareContent(mH5ShareBean))
                        .share(AppUtils.getContext()))
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        //分享成功的回调
                        String sharePoint = "0";
                        if (mH5ShareBean != null && !TextUtils.isEmpty(mH5ShareBean.getType()))
                            sharePoint = mH5ShareBean.getType();

                        if (mPresenter != null) {
                            mPresenter.userShare(sharePoint);
                        }
                    }
                });
    }
}
