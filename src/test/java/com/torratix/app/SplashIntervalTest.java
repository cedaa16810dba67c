package com.torratix.app;

import android.app.Activity;
import android.content.Intent;

import com.ibuscloud.pingdubus.R;
import com.midanor.publictransport.AppTestSupport;
import com.torratix.app.ui.SplashActivity;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.utils.SpUtils;
import com.torratix.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The splash shown again when the app comes back after the server's splash interval. */
@RunWith(RobolectricTestRunner.class)
public class SplashIntervalTest {

    static Intent nextIntent() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The app went to the background the given seconds ago (as recorded when it left). */
    static void awayFor(long seconds) {
        SpUtils.putLong("background_time", SpUtils.getLong("background_time", 0L) - seconds * 1000);
    }

    @Test
    public void splashShowsAgainOnlyAfterTheIntervalAndEndsOnTheScreenLeft() {
        SpUtils.putBoolean("show_agreement", true);
        AppTestSupport.backend();
        CategoryManager.openMain(null, false, null);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, nextIntent()).setup();
        AppTestSupport.settle(1500); // the global config carries the interval (1800 s)
        while (nextIntent() != null) {
        }

        main.pause().stop();
        awayFor(600);
        main.restart().resume();
        assertNull(nextIntent());

        main.pause().stop();
        awayFor(1801);
        main.restart().resume();
        Intent again = nextIntent();
        assertEquals(SplashActivity.class.getName(), again.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, again).setup().get();
        for (int i = 0; i < 40 && !splash.isFinishing(); i++) {
            AppTestSupport.settle(250);
        }
        assertTrue(splash.isFinishing());
        Activity advert = AppTestSupport.next(splash); // the start page, returning to its caller
        advert.findViewById(R.id.tv_skip).performClick();
        assertTrue(advert.isFinishing());
        assertNull(Shadows.shadowOf(advert).getNextStartedActivity()); // no new main: back on the screen left
        assertNull(nextIntent());
    }
}
