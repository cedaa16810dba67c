package com.torratix.app;

import android.app.Activity;
import android.content.Intent;

import com.midanor.publictransport.AppTestSupport;
import com.torratix.app.ui.AdvertActivity;
import com.torratix.app.ui.SplashActivity;
import com.torratix.dtcommon.skin.ConfigRefresher;
import com.torratix.dtcommon.utils.SpUtils;
import com.torratix.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Once the main screen has fetched the server's global config (ads on), the next start shows
 * the start page from the backend, counts down and skips to main.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPageAdvertTest {

    @Test
    public void splashShowsStartPageWhichSkipsToMain() {
        AppTestSupport.backend();
        SpUtils.putBoolean("show_agreement", true);
        Robolectric.buildActivity(MainActivity.class).setup();
        AppTestSupport.settle(1500);
        assertEquals("1", new ConfigRefresher().getConfigEntity("isShowAD").getConfig());

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppTestSupport.settle(2500);
        Activity advert = AppTestSupport.next(splash);
        assertEquals(AdvertActivity.class, advert.getClass());
        AppTestSupport.settle(300);
        String screen = AppTestSupport.screen(advert);
        assertTrue(screen, screen.contains("跳过 3") || screen.contains("跳过 2"));

        advert.findViewById(R.id.tv_skip).performClick();
        Intent main = Shadows.shadowOf(advert).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The countdown ends after the skip and opens main no second time.
        AppTestSupport.settle(4000);
        for (Intent next; (next = Shadows.shadowOf(advert).getNextStartedActivity()) != null; ) {
            assertFalse(next.toString(), next.toString().contains(MainActivity.class.getName()));
        }
    }
}
