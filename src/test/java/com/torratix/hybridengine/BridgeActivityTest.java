/*
 * Opens BridgeActivity the way the app does, through CategoryManager.openUrl, and drives its web
 * view through Robolectric's ShadowWebView. Page lifecycle callbacks are invoked by hand. Page
 * calls go in through the bridge's send method, and replies are read back as the last evaluated
 * JavaScript. Each screen built is added to OPEN, so closeScreens can take it through pause, stop
 * and destroy after the test. through starts intermediate screens in turn until the wanted one
 * appears, and fromWeChat builds the reply intent that WXPayEntryActivity is set up with.
 */
package com.torratix.hybridengine;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.midanor.publictransport.AppTestSupport;
import com.midanor.publictransit.wxapi.WXPayEntryActivity;
import com.midanor.socialshare.RxShareActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.torratix.dtcommon.bean.RefreshType;
import com.torratix.dtcommon.greendao.entity.AppGlobalConfigEntity;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.manager.LoginRefreshManager;
import com.torratix.dtcommon.skin.ConfigRefresher;
import com.torratix.dtcommon.utils.SpUtils;
import com.torratix.hybridengine.jsbridge.BridgeWebView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.*;

/** The in-app web page opened through CategoryManager, and the page's bridge actions. */
@RunWith(RobolectricTestRunner.class)
public class BridgeActivityTest {
    /**
     * Fixed so tests can check whether a bridge reply carries the stored token.
     */
    private static final String USER_TOKEN = "tok-7f3a9c0e5b2d4e81a6c3b9d0e2f4a617";

    static Intent nextIntent() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Static so the static open and through helpers can add to it. It is cleared after each test.
     */
    private static final java.util.List<ActivityController<?>> OPEN = new java.util.ArrayList<>();

    static BridgeActivity open(String url) {
        CategoryManager.openUrl(url);
        // openUrl only records the start, so the activity is built from that recorded intent.
        ActivityController<BridgeActivity> c = Robolectric.buildActivity(BridgeActivity.class, nextIntent()).setup();
        OPEN.add(c);
        return c.get();
    }

    /** EventBus outlives a test: screens left open would take the next test's events. */
    @After
    public void closeScreens() {
        // Pause, stop, then destroy, the same order a real finish goes through.
        for (ActivityController<?> c : OPEN) c.pause().stop().destroy();
        OPEN.clear();
    }

    static BridgeWebView web(android.app.Activity a) {
        // The web view is added at runtime as the first child of fl_webview.
        return (BridgeWebView) ((FrameLayout) a.findViewById(R.id.fl_webview)).getChildAt(0);
    }

    /** Starts each screen the app asked for (the permission page...) until the one wanted. */
    static Intent through(Class<?> wanted) {
        // Intents without a component, such as implicit ones, are skipped. Each other screen is
        // set up so its own starts get recorded, which can lead the chain on to the wanted screen.
        // Returns null once no recorded start is left.
        for (Intent i = nextIntent(); i != null; i = nextIntent()) {
            if (i.getComponent() == null) continue;
            if (i.getComponent().getClassName().equals(wanted.getName())) return i;
            try {
                OPEN.add(Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(android.app.Activity.class), i).setup());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            AppTestSupport.settle(300);
        }
        return null;
    }

    /** The intent WeChat sends back to the app's WXPayEntryActivity with its answer. */
    static Intent fromWeChat(com.tencent.mm.opensdk.modelbase.BaseResp resp) {
        android.os.Bundle b = new android.os.Bundle();
        // The response writes its own fields into the bundle. The remaining extras are added
        // alongside them.
        resp.toBundle(b);
        String content = "weixin://sendresp", pkg = "com.tencent.mm";
        int version = 0x28000000;
        return new Intent().putExtras(b).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", version)
                .putExtra("_mmessage_appPackage", pkg).putExtra("_wxapi_command_type", resp.getType())
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, version, pkg));
    }

    /** What the page's "dd.native.call" does: the bridge's Java entry, then the main looper. */
    static String call(BridgeWebView wv, String action, String params) {
        // The JSON is concatenated by hand, so params must already be valid JSON text. The
        // callback name cb_<action> identifies the reply. Returns the last evaluated script only
        // if it mentions that callback, otherwise null, as for an action that replies later or not
        // at all.
        wv.send("dd.native.call", "{\"action\":\"" + action + "\",\"params\":" + params + "}", "cb_" + action);
        AppTestSupport.settle(400);
        String js = Shadows.shadowOf((WebView) wv).getLastEvaluatedJavascript();
        return js != null && js.contains("cb_" + action) ? js : null;
    }

    @Test
    public void pageLoadsWithTokenCheckHeaderHelpAndDownload() {
        String base = AppTestSupport.backend().url();
        // A stale stored token; after the load settles, the stored value is expected to have been
        // cleared to the empty string.
        SpUtils.putString("user_token", "stale-token");
        BridgeActivity a = open(base + "h5/rec-1");
        BridgeWebView wv = web(a);
        ShadowWebView sw = Shadows.shadowOf((WebView) wv);
        assertEquals(base + "h5/rec-1", sw.getLastLoadedUrl());
        AppTestSupport.settle(1500);
        assertEquals("", SpUtils.getString("user_token", "x"));

        // The web view client's callbacks are called by hand, because the shadow web view does not
        // run page loads.
        sw.getWebViewClient().onPageStarted(wv, base + "h5/rec-1", null);
        sw.getWebViewClient().onPageFinished(wv, base + "h5/rec-1");
        sw.getWebChromeClient().onReceivedTitle(wv, "周末去哪儿");
        String screen = AppTestSupport.screen(a);
        assertTrue(screen, screen.contains("周末去哪儿"));

        // Without an earlier setRight call, the right header button loads the help page.
        a.findViewById(R.id.iv_right).performClick();
        assertEquals("https://bus-help.example/guide/list.do", sw.getLastLoadedUrl());

        // Starting an apk download hands its URL to an ACTION_VIEW intent.
        sw.getDownloadListener().onDownloadStart(base + "download/a.apk", "", "", "application/octet-stream", 1);
        Intent download = nextIntent();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(base + "download/a.apk", download.getDataString());
    }

    @Test
    public void onlyAWhiteListedPageGetsTheSessionAndTheLocation() {
        String base = AppTestSupport.backend().url();
        SpUtils.putString("user_token", USER_TOKEN);
        // the token list as the main screen stores it from the server's global configuration
        new ConfigRefresher().refresh(new java.util.ArrayList<>(java.util.Collections.singletonList(
                new AppGlobalConfigEntity(null, "tokenWhiteList", "urls", base))));
        // The whitelist entry is the backend base URL, so this page counts as whitelisted.
        BridgeWebView wv = web(open(base + "h5/rec-1"));
        ShadowWebView sw = Shadows.shadowOf((WebView) wv);
        AppTestSupport.settle(500);
        StringBuilder located = new StringBuilder();
        // Each prompt appends its allow flag as text. Two prompts therefore give truefalse:
        // granted for the whitelisted origin, refused for the other.
        sw.getWebChromeClient().onGeolocationPermissionsShowPrompt(base, (origin, allow, retain) -> located.append(allow));
        assertTrue(call(wv, "getUserInfo", "{}").contains(USER_TOKEN));

        // Starting a page outside the whitelist changes the page the check applies to, so the same
        // getUserInfo call no longer returns the token.
        sw.getWebViewClient().onPageStarted(wv, "https://other.example/page", null);
        sw.getWebChromeClient().onGeolocationPermissionsShowPrompt("https://other.example", (origin, allow, retain) -> located.append(allow));
        assertFalse(call(wv, "getUserInfo", "{}").contains(USER_TOKEN));
        assertEquals("truefalse", located.toString());
    }

    @Test
    public void pageActionsReachTheirHandlers() {
        String base = AppTestSupport.backend().url();
        SpUtils.putString("user_token", USER_TOKEN);
        BridgeActivity a = open(base + "h5/rec-1");
        BridgeWebView wv = web(a);
        ShadowWebView sw = Shadows.shadowOf((WebView) wv);
        AppTestSupport.settle(500);

        // setRight does not reply at once, hence null here. Its callback only runs when the icon
        // is tapped.
        assertNull(call(wv, "setRight", "{\"iconUrl\":\"" + base + "img/icon-bus.png\",\"isControl\":true}"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_right).getVisibility());
        a.findViewById(R.id.iv_right).performClick();
        AppTestSupport.settle(100);
        assertTrue(sw.getLastEvaluatedJavascript().contains("cb_setRight"));

        call(wv, "setNavigation", "{\"showNavigation\":false}");
        assertEquals(View.GONE, a.findViewById(R.id.layout_header).getVisibility());

        String order = base + "pay/alipayOrder?orderId=A1&amount=2";
        // The redirect URL already has a query, so orderId and payStatus are appended after an
        // ampersand.
        call(wv, "alipayOrder", "{\"payData\":\"" + order + "\",\"redirectUrl\":\"" + base + "h5/rec-2?x=1\",\"orderId\":\"A1\",\"cancelDo\":true}");
        AppTestSupport.settle(1500);
        assertEquals(base + "h5/rec-2?x=1&orderId=A1&payStatus=6001", sw.getLastLoadedUrl());

        call(wv, "alipay", "{\"orderId\":\"app_id=1\",\"redirectUrl\":\"" + base + "h5/rec-3\",\"cancelDo\":true}");
        AppTestSupport.settle(1000);
        // With no query in the redirect, the status is appended after a question mark.
        assertEquals(base + "h5/rec-3?status=1", sw.getLastLoadedUrl());

        call(wv, "wxPay", "{\"appId\":\"wx1\",\"prepayId\":\"p1\",\"redirectUrl\":\"" + base + "h5/rec-2\"}");
        // The payment answer arrives through WXPayEntryActivity, built from a user-cancel
        // response. The entry screen finishes, and the page loads its redirect with status=1.
        PayResp resp = new PayResp();
        resp.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(resp)).setup().get();
        assertTrue(pay.isFinishing());
        assertEquals(base + "h5/rec-2?status=1", sw.getLastLoadedUrl());

        call(wv, "alipayAuth", "{}");
        AppTestSupport.settle(1500);
        assertEquals("", SpUtils.getString("user_alipayuid", ""));

        call(wv, "openApp", "{\"url\":\"alipays://platformapi/startapp\"}");
        assertEquals("alipays://platformapi/startapp", nextIntent().getDataString());

        // Storage permissions are granted before sharing. through then walks the screens the share
        // starts until it reaches RxShareActivity.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        call(wv, "share", "{\"title\":\"周末\",\"url\":\"" + base + "h5/rec-1\",\"type\":\"3\"}");
        AppTestSupport.settle(800);
        assertNotNull(through(RxShareActivity.class));

        // Reset first, so a switch to REFRESH_LOGIN can only come from the refreshData action.
        LoginRefreshManager.getInstance().refreshType = RefreshType.REFRESH_NORMAL;
        call(wv, "refreshData", "{}");
        assertEquals(RefreshType.REFRESH_LOGIN, LoginRefreshManager.getInstance().refreshType);
        // An unknown action replies with code 1. The quotes appear escaped because the reply is
        // embedded as a string in the evaluated script.
        assertTrue(call(wv, "nope", "{}").contains("\\\"code\\\":1"));
        call(wv, "close", "{}");
        assertTrue(a.isFinishing());
    }

    @Test
    public void pageFileChooserGetsThePickedImageOrNothing() {
        BridgeActivity a = open(AppTestSupport.backend().url() + "h5/rec-1");
        BridgeWebView wv = web(a);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        final java.util.List<android.net.Uri[]> got = new java.util.ArrayList<>();
        // Round 0 dismisses the chooser dialog, round 1 picks the first item and cancels the
        // picker, and round 2 picks it and returns one path. The callback should get an empty
        // array, null and a file URI, in that order.
        for (int i = 0; i < 3; i++) {
            Shadows.shadowOf((WebView) wv).getWebChromeClient().onShowFileChooser(wv, got::add, null);
            AppTestSupport.settle(300);
            android.app.AlertDialog list = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (i == 0) {
                list.dismiss();
                AppTestSupport.settle(100);
                continue;
            }
            // The first item leads through RxPageActivity to ImageSelectorActivity. RxPageActivity
            // is built from its recorded start, and the picker's result is delivered to it by
            // hand.
            Shadows.shadowOf(list).clickOnItem(0);
            AppTestSupport.settle(300);
            android.app.Activity page = Robolectric.buildActivity(com.torratix.dtcommon.rx.rxpage.RxPageActivity.class, through(com.torratix.dtcommon.rx.rxpage.RxPageActivity.class)).setup().get();
            org.robolectric.shadows.ShadowActivity.IntentForResult picker = Shadows.shadowOf(page).getNextStartedActivityForResult();
            assertEquals(com.yancy.imageselector.ImageSelectorActivity.class.getName(), picker.intent.getComponent().getClassName());
            java.util.ArrayList<String> paths = new java.util.ArrayList<>();
            if (i == 2) paths.add("/sdcard/DCIM/ticket.jpg");
            Shadows.shadowOf(page).receiveResult(picker.intent, i == 2 ? android.app.Activity.RESULT_OK : android.app.Activity.RESULT_CANCELED,
                    new Intent().putStringArrayListExtra(com.yancy.imageselector.ImageSelectorActivity.EXTRA_RESULT, paths));
            AppTestSupport.settle(300);
        }
        assertEquals(3, got.size());
        assertEquals(0, got.get(0).length);
        assertNull(got.get(1));
        assertEquals("file:///sdcard/DCIM/ticket.jpg", got.get(2)[0].toString());
    }

    @Test
    public void failedPageShowsErrorViewAndRetryReloads() {
        String url = AppTestSupport.backend().url() + "h5/rec-1";
        BridgeActivity a = open(url);
        BridgeWebView wv = web(a);
        ShadowWebView sw = Shadows.shadowOf((WebView) wv);
        sw.getWebViewClient().onPageStarted(wv, url, null);
        android.webkit.WebResourceRequest page = new android.webkit.WebResourceRequest() {
            public android.net.Uri getUrl() { return android.net.Uri.parse(url); }
            // Marked as the main frame, so the error applies to the page itself.
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        };
        sw.getWebViewClient().onReceivedError(wv, page, new android.webkit.WebResourceError() {
            public int getErrorCode() { return android.webkit.WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        });
        sw.getWebViewClient().onPageFinished(wv, url);
        String screen = AppTestSupport.screen(a);
        assertTrue(screen, screen.contains("加载失败"));
        // Moving to about:blank first means the URL checked next can only have come from the
        // retry.
        wv.loadUrl("about:blank");
        assertTrue(AppTestSupport.click(a.getWindow().getDecorView(), "重新加载"));
        assertEquals(url, sw.getLastLoadedUrl());
        sw.getWebViewClient().onPageStarted(wv, url, null);
        sw.getWebViewClient().onPageFinished(wv, url);
        assertFalse(AppTestSupport.screen(a).contains("加载失败"));
    }
}
