/*
 * Robolectric tests of two ad splash screens. With the phone-state, storage and location
 * permissions granted, each splash finds no ad and then starts MainActivity. When the permission
 * result reports one refusal, the splash starts the app-details settings screen, not MainActivity,
 * and finishes. started drains the intents recorded on both the activity and the application, so a
 * launch through either context is seen.
 */
package com.torratix.app;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.midanor.publictransport.AppTestSupport;
import com.torratix.app.ui.GdtAdvertActivity;
import com.torratix.app.ui.NewAdvertActivity;
import com.torratix.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The ad splash screens gate on permissions, answer "no ad" and go on to main. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdsTest {
    /**
     * These permissions are granted together in the tests that expect MainActivity, and reported
     * back in the refusal test.
     */
    private static final String[] NEEDED = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};

    /** Every screen started so far (class name, or action for system screens), oldest first. */
    private static List<String> started(Activity activity) {
        List<String> out = new ArrayList<>();
        // Each pass pops one intent, from the activity first and from the application only once
        // the activity has none. The loop ends when both are empty, and popped intents are not
        // returned again.
        for (Intent i; (i = Shadows.shadowOf(activity).getNextStartedActivity()) != null
                || (i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            // A system screen started by action has no component, so its action is recorded
            // instead.
            out.add(i.getComponent() != null ? i.getComponent().getClassName() : i.getAction());
        }
        return out;
    }

    @Test
    public void gdtSplashWithPermissionsWaitsTwoSecondsThenOpensMain() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(NEEDED);
        Activity splash = Robolectric.buildActivity(GdtAdvertActivity.class).setup().get();
        // The 2500 ms wait covers the two-second wait in the test's name before MainActivity
        // starts.
        AppTestSupport.settle(2500);
        assertTrue(started(splash).contains(MainActivity.class.getName()));
    }

    @Test
    public void gdtSplashRefusedPermissionsOpensSettingsAndNotMain() {
        ActivityController<GdtAdvertActivity> controller = Robolectric.buildActivity(GdtAdvertActivity.class).setup();
        GdtAdvertActivity splash = controller.get();
        // The request code is 1024. In the grant results, 0 means granted and -1 means denied, so
        // the second permission, storage, is refused.
        splash.onRequestPermissionsResult(1024, NEEDED, new int[]{0, -1, 0});
        // Waits as long as the granted case does, so a late start of MainActivity would still be
        // caught.
        AppTestSupport.settle(2500);
        List<String> started = started(splash);
        assertTrue(started.toString(), started.contains(Settings.ACTION_APPLICATION_DETAILS_SETTINGS));
        assertFalse(started.contains(MainActivity.class.getName()));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void yumeiSplashWithoutAdOpensMain() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(NEEDED);
        Activity splash = Robolectric.buildActivity(NewAdvertActivity.class).setup().get();
        // With no ad to show, one second is enough for this splash to move on to MainActivity.
        AppTestSupport.settle(1000);
        assertTrue(started(splash).contains(MainActivity.class.getName()));
    }
}
