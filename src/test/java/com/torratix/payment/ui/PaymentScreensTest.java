/*
 * Exercises payment screens against AppTestSupport.backend(). It opens the equity detail through
 * CategoryManager.openBusEquityDetail for an id that loads and one that fails, and checks
 * PaymentActivity before and after its authorise tap. It also sends a LOGIN_TOKEN_INVALID local
 * broadcast that must reset the screen and clear the stored login values. Screens are read as text
 * and stored values through SpUtils.
 */
package com.torratix.payment.ui;

import android.app.Activity;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.midanor.publictransport.AppTestSupport;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.utils.SpUtils;
import com.torratix.payment.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The equity detail, the Alipay-inside bus card screen and the token-invalid broadcast. */
@RunWith(RobolectricTestRunner.class)
public class PaymentScreensTest {
    private static final String TOKEN = "tok-7f3a9c0e5b2d4e81a6c3b9d0e2f4a617";

    /**
     * Returns the activity started after from and then waits 2000 ms, so its loading has run
     * before its text is read.
     */
    private static Activity started(Activity from) {
        Activity a = AppTestSupport.next(from);
        AppTestSupport.settle(2000);
        return a;
    }

    @Test
    public void equityDetailShowsItsTitleAndOpensItsPage() {
        AppTestSupport.backend();
        // openBusEquityDetail takes only an id, so this plain activity exists just to give started
        // a screen to look after.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CategoryManager.openBusEquityDetail(2);
        Activity detail = started(from);
        String screen = AppTestSupport.screen(detail);
        System.out.println("SCREEN " + screen);
        assertTrue(screen, screen.contains("换乘优惠"));
        detail.findViewById(R.id.bus_equity_ok).performClick();
        // The detail's button must start a page whose mUrl ends with the id it was opened with;
        // for id 2 that is /h5/equity-2.
        assertTrue(shadowOf(detail).getNextStartedActivity().getStringExtra("mUrl").endsWith("/h5/equity-2"));

        // Id 99 must end on the failure view showing 加载失败 and 重试; the next screen is looked for
        // after detail, the last one started.
        CategoryManager.openBusEquityDetail(99);
        screen = AppTestSupport.screen(started(detail));
        assertTrue(screen, screen.contains("加载失败") && screen.contains("重试"));
    }

    @Test
    public void alipayCodeAsksForAuthorisationAndReportsAlipayMissing() {
        AppTestSupport.backend();
        SpUtils.putString("user_token", TOKEN);
        // The token is stored before setup, so the screen is built for a signed-in user.
        Activity pay = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        AppTestSupport.settle(2000);
        String screen = AppTestSupport.screen(pay);
        System.out.println("SCREEN " + screen);
        assertTrue(screen, screen.contains("请先授权支付宝，开通乘车码") && screen.contains("换乘优惠"));

        // The authorise tap must end in the 支付宝未安装 toast and leave authToken empty, with the
        // empty-string default standing for unset.
        pay.findViewById(R.id.payment_auth).performClick();
        AppTestSupport.settle(2000);
        assertEquals("支付宝未安装", ShadowToast.getTextOfLatestToast());
        assertEquals("", SpUtils.getString("authToken", ""));
    }

    @Test
    public void tokenInvalidBroadcastDropsTheAlipayLogin() {
        AppTestSupport.backend();
        // Stored login values make the screen build as already authorised, which here shows
        // 支付宝未安装.
        SpUtils.putString("alipayUserId", "2088000000000007");
        SpUtils.putString("authToken", "alipay-token");
        SpUtils.putString("alipayCardType", "T1");
        Activity pay = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        AppTestSupport.settle(2000);
        String screen = AppTestSupport.screen(pay);
        assertTrue(screen, screen.contains("支付宝未安装"));

        // sendBroadcastSync runs the matching receivers on this thread before returning, so the
        // screen can be read at once without settling.
        LocalBroadcastManager.getInstance(pay).sendBroadcastSync(new Intent("com.alipay.android.phone.inside.LOGIN_TOKEN_INVALID"));
        screen = AppTestSupport.screen(pay);
        assertTrue(screen, screen.contains("请先授权支付宝，开通乘车码"));
        // Joining the two values checks in one assertion that authToken and alipayUserId were both
        // cleared.
        assertEquals("", SpUtils.getString("authToken", "") + SpUtils.getString("alipayUserId", ""));
    }
}
