/*
 * Hosts the carbon-life tab in a bare FragmentActivity, taking it from FragmentFactory as the main
 * pager would, and reads the URL its web view last loaded to see how the page follows sign-in,
 * payment, city and sign-out changes. The tests move the host through pause, stop, restart and
 * resume around actions on other screens. They expect the tab to reload on resume with the current
 * token from SpUtils and the city picked on CitySelectActivity. The rule screens are checked only
 * for their text.
 */
package com.torratix.carbonlife.ui;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.midanor.publictransport.AppTestSupport;
import com.torratix.carbon.ui.CarbonRuleActivity;
import com.torratix.carbon.ui.CarbonSignRuleActivity;
import com.torratix.carbonlife.R;
import com.torratix.cityselect.ui.CitySelectActivity;
import com.torratix.dtcommon.utils.SpUtils;
import com.torratix.hybridengine.jsbridge.BridgeWebView;
import com.torratix.main.fragment.FragmentFactory;
import com.torratix.user.ui.SystemSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;

/** The carbon-life tab (hosted as MainActivity's pager hosts it); the carbon rule screens. */
@RunWith(RobolectricTestRunner.class)
public class CarbonFragmentTest {

    /** The carbon tab as the main screen's pager shows it: its first show loads the page. */
    static CarbonFragment openTab(ActivityController<FragmentActivity> host) {
        // Index 3 is the slot cast to CarbonFragment, so a different fragment in that slot fails
        // here with a ClassCastException. commitNow attaches the tab at once, so its view exists
        // before the settle.
        FragmentFactory factory = new FragmentFactory();
        factory.createFragments();
        CarbonFragment tab = (CarbonFragment) factory.getFragment(3);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        AppTestSupport.settle(800);
        return tab;
    }

    static String lastUrl(CarbonFragment tab) {
        // The web view is the first child of the fl_webview frame, and the shadow reports the last
        // URL that was passed to loadUrl.
        return Shadows.shadowOf((WebView) ((FrameLayout) tab.getView().findViewById(R.id.fl_webview)).getChildAt(0)).getLastLoadedUrl();
    }

    @Test
    public void carbonTabLoadsSignedInPageAndHandlesItsPayActionAfterAPause() {
        String base = AppTestSupport.backend().url();
        SpUtils.putString("user_token", "tok-7f3a9c0e5b2d4e81a6c3b9d0e2f4a617");
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        CarbonFragment tab = openTab(host);
        assertTrue(AppTestSupport.screen(host.get()), AppTestSupport.screen(host.get()).contains("碳生活"));
        BridgeWebView wv = (BridgeWebView) ((FrameLayout) tab.getView().findViewById(R.id.fl_webview)).getChildAt(0);
        String url = lastUrl(tab);
        assertTrue(url, url.contains("carbonLife") && url.contains("token=tok-7f3a9c0e5b2d4e81a6c3b9d0e2f4a617"));

        host.pause().resume(); // a translucent screen (the share board) only pauses the tab
        String order = base + "pay/alipayOrder?orderId=C9&amount=1";
        // The message goes through the bridge under the dd.native.call handler name with callback
        // id cb1. Its payData points at the backend's order endpoint, and it sets cancelDo.
        wv.send("dd.native.call", "{\"action\":\"alipayOrder\",\"params\":{\"payData\":\"" + order
                + "\",\"redirectUrl\":\"" + base + "h5/rec-2?c=1\",\"orderId\":\"C9\",\"cancelDo\":true}}", "cb1");
        AppTestSupport.settle(2000);
        // The expected redirect is redirectUrl with orderId and the payStatus value appended after
        // the existing c=1 query, joined with &. The test only settles and never completes a
        // payment.
        assertEquals(base + "h5/rec-2?c=1&orderId=C9&payStatus=6001", Shadows.shadowOf((WebView) wv).getLastLoadedUrl());
        // Destroying the host also ends the tab, so nothing from this test stays attached.
        host.pause().stop().destroy();
    }

    @Test
    public void aCityPickedAndASignOutOnOtherScreensReachThePage() {
        AppTestSupport.backend();
        SpUtils.putString("user_token", "tok-7f3a9c0e5b2d4e81a6c3b9d0e2f4a617");
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        CarbonFragment tab = openTab(host);
        assertTrue(lastUrl(tab), lastUrl(tab).contains("token=tok-"));

        // Stopping the host before the city screen and restarting it afterwards mirrors leaving
        // the main screen and coming back. The 400 ms idle covers the search delay before the
        // first filtered row is clicked.
        host.pause().stop();
        Activity cities = Robolectric.buildActivity(CitySelectActivity.class).setup().get();
        AppTestSupport.settle(1500);
        ((EditText) cities.findViewById(com.torratix.cityselect.R.id.et_search)).setText("莱");
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        ((RecyclerView) cities.findViewById(com.torratix.cityselect.R.id.rv_city)).findViewHolderForAdapterPosition(0).itemView.performClick();
        host.restart().resume();
        AppTestSupport.settle(300);
        // 370285 is the code that the city-select test expects to be stored for the 莱西 pick.
        assertTrue(lastUrl(tab), lastUrl(tab).contains("city=370285"));

        host.pause().stop();
        // Signing out in the settings screen is expected to clear the token, so on resume the
        // reloaded URL ends with an empty token parameter.
        Robolectric.buildActivity(SystemSettingActivity.class).setup().get().findViewById(com.torratix.user.R.id.tv_logout).performClick();
        host.restart().resume();
        AppTestSupport.settle(300);
        assertTrue(lastUrl(tab), lastUrl(tab).endsWith("token="));
    }

    @Test
    public void ruleScreensShowTheRules() {
        // Neither rule screen uses the backend; the signing rules are checked only for having more
        // than 60 characters.
        String rules = AppTestSupport.screen(Robolectric.buildActivity(CarbonRuleActivity.class).setup().get());
        assertTrue(rules, rules.contains("碳币"));
        String sign = AppTestSupport.screen(Robolectric.buildActivity(CarbonSignRuleActivity.class).setup().get());
        assertTrue(sign, sign.length() > 60);
    }
}
