package com.torratix.carbonlife.ui;

import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.midanor.publictransport.AppTestSupport;
import com.torratix.carbon.ui.CarbonRuleActivity;
import com.torratix.carbon.ui.CarbonSignRuleActivity;
import com.torratix.carbonlife.R;
import com.torratix.dtcommon.utils.SpUtils;
import com.torratix.hybridengine.jsbridge.BridgeWebView;
import com.torratix.main.fragment.FragmentFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.*;

/** J41: the carbon-life tab (hosted as MainActivity's pager hosts it); J42: the carbon rule screens. */
@RunWith(RobolectricTestRunner.class)
public class CarbonFragmentTest {

    @Test
    public void carbonTabLoadsSignedInPageAndHandlesItsPayAction() {
        String base = AppTestSupport.backend().url();
        SpUtils.putString("user_token", "tok-7f3a9c0e5b2d4e81a6c3b9d0e2f4a617");
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentFactory factory = new FragmentFactory();
        factory.createFragments();
        CarbonFragment tab = (CarbonFragment) factory.getFragment(3);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.refreshData();
        AppTestSupport.settle(800);
        assertTrue(AppTestSupport.screen(host.get()), AppTestSupport.screen(host.get()).contains("碳生活"));
        BridgeWebView wv = (BridgeWebView) ((FrameLayout) tab.getView().findViewById(R.id.fl_webview)).getChildAt(0);
        String url = Shadows.shadowOf((WebView) wv).getLastLoadedUrl();
        assertTrue(url, url.contains("carbonLife") && url.contains("token=tok-7f3a9c0e5b2d4e81a6c3b9d0e2f4a617"));

        String order = base + "pay/alipayOrder?orderId=C9&amount=1";
        wv.send("dd.native.call", "{\"action\":\"alipayOrder\",\"params\":{\"payData\":\"" + order
                + "\",\"redirectUrl\":\"" + base + "h5/rec-2?c=1\",\"orderId\":\"C9\",\"cancelDo\":true}}", "cb1");
        AppTestSupport.settle(2000);
        assertEquals(base + "h5/rec-2?c=1&orderId=C9&payStatus=6001", Shadows.shadowOf((WebView) wv).getLastLoadedUrl());
        host.pause().stop().destroy();
    }

    @Test
    public void ruleScreensShowTheRules() {
        String rules = AppTestSupport.screen(Robolectric.buildActivity(CarbonRuleActivity.class).setup().get());
        assertTrue(rules, rules.contains("碳币"));
        String sign = AppTestSupport.screen(Robolectric.buildActivity(CarbonSignRuleActivity.class).setup().get());
        assertTrue(sign, sign.length() > 60);
    }
}
