/*
 * Opens the bus-code screen through CategoryManager.addBusCodeCategory and checks it against the
 * backend in two states. An unclaimed card shows the claim prompt and links to the card page, and
 * a claimed card shows the QR code. Tests store user_token in SpUtils before open(). The second
 * test changes the token mid-test and retries to show that the screen picks up the new value.
 */
package com.torratix.buscode.ui;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.midanor.publictransport.AppTestSupport;
import com.torratix.buscode.R;
import com.torratix.dtcommon.app.BaseApplication;
import com.torratix.dtcommon.greendao.entity.AppGlobalConfigEntity;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bus-ride QR code screen and its signed gateway requests. */
@RunWith(RobolectricTestRunner.class)
public class PayBusCodeActivityTest {
    /**
     * Fixed user token; the claim link is expected to carry it unchanged as its token query
     * parameter.
     */
    static final String TOKEN = "tok-7f3a9c0e5b2d4e81a6c3b9d0e2f4a617";

    /** Each test starts with the user's card unclaimed (the stand-in is shared by all tests). */
    @Before
    public void unclaimed() {
        AppTestSupport.backend().claimedCards.clear();
    }

    /**
     * Builds a plain Activity before CategoryManager queues the bus-code intent, then builds the
     * screen from that intent. The 2500 ms settle lets the screen's requests return before the
     * caller reads the text.
     */
    private static ActivityController<PayBusCodeActivity> open() {
        Robolectric.buildActivity(android.app.Activity.class).setup();
        CategoryManager.addBusCodeCategory();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<PayBusCodeActivity> c = Robolectric.buildActivity(PayBusCodeActivity.class, intent).setup();
        AppTestSupport.settle(2500);
        return c;
    }

    @Test
    public void unclaimedCardAsksToClaimAndClaimedCardShowsTheCode() {
        BackendServer server = AppTestSupport.backend();
        SpUtils.putString("user_token", TOKEN);
        // The busCode config row is inserted straight into the DAO and points the claim link at
        // the backend's h5/card page, which the click below expects with token and cardNo
        // appended.
        BaseApplication.getInstance().getDaoSession().getAppGlobalConfigEntityDao().insert(new AppGlobalConfigEntity(null,
                "busCode", "busCode", "{\"isShow\":true,\"details\":\"" + server.url() + "h5/card\"}"));
        ActivityController<PayBusCodeActivity> c = open();
        String screen = AppTestSupport.screen(c.get());
        System.out.println("SCREEN " + screen);
        assertTrue(screen, screen.contains("您还没有领取乘车卡") && screen.contains("乘车码上线啦"));

        assertTrue(c.get().findViewById(R.id.collar_card_bottom_text).performClick());
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(server.url() + "h5/card?token=" + TOKEN + "&cardNo=370200000007", web.getStringExtra("mUrl"));

        // After the backend marks card 7 claimed, pause and resume are expected to reload the
        // screen, and the settle lets the QR image be set as a BitmapDrawable.
        server.claimCard("7");
        c.pause().resume();
        AppTestSupport.settle(2500);
        screen = AppTestSupport.screen(c.get());
        System.out.println("SCREEN " + screen);
        assertTrue(screen, screen.contains("示例乘车卡") && screen.contains("二维码已更新"));
        assertTrue(((ImageView) c.get().findViewById(R.id.qr_code)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void signedOutUserGetsTheErrorStateAndRetryLoadsAfterSignIn() {
        AppTestSupport.backend();
        // An empty token stands for a signed-out user. Because claimedCards was cleared, the retry
        // after restoring the token must show the claim prompt, with neither the QR code nor the
        // error text.
        SpUtils.putString("user_token", "");
        ActivityController<PayBusCodeActivity> c = open();
        String screen = AppTestSupport.screen(c.get());
        assertTrue(screen, screen.contains("乘车码加载失败"));

        SpUtils.putString("user_token", TOKEN);
        c.get().findViewById(R.id.dstv_retry).performClick();
        AppTestSupport.settle(2500);
        screen = AppTestSupport.screen(c.get());
        assertTrue(screen, screen.contains("立即领卡") && !screen.contains("二维码已更新") && !screen.contains("乘车码加载失败"));
    }
}
