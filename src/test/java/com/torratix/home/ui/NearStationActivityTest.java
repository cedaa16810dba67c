/*
 * Checks that the Mine tab, taken from FragmentFactory at index 4, starts NearStationActivity
 * through its 附近站点 entry. The screen is then built from that recorded intent with location
 * granted. It must list the nearest stop and its routes, open search from its bar and finish on
 * back. The tall screen qualifier gives lists more room to lay out rows, and the controller field
 * lets tearDown destroy the screen after the test.
 */
package com.torratix.home.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.midanor.publictransport.AppTestSupport;
import com.torratix.homesearch.ui.SearchActivity;
import com.torratix.main.fragment.FragmentFactory;
import com.torratix.ride_ui.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The nearby stations screen, opened from the Mine tab's icon of jump type 8 (CategoryManager.openNativePage). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class NearStationActivityTest {
    /**
     * Stays null if the test fails before the screen is built, which tearDown checks for.
     */
    private ActivityController<NearStationActivity> screen;

    @After
    public void tearDown() {
        if (screen != null) {
            screen.destroy();
        }
    }

    @Test
    public void mineIconOpensNearbyStationsThatLocateAndListTheNearestStopsAndRoutes() {
        AppTestSupport.backend();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        FragmentFactory factory = new FragmentFactory();
        // createFragments is called before a fragment is taken by index.
        factory.createFragments();
        Fragment mine = factory.getFragment(4);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        AppTestSupport.settle(4000);
        assertTrue(AppTestSupport.screen(host), AppTestSupport.click(host.getWindow().getDecorView(), "附近站点"));
        // The start is only recorded, so the screen is built from that intent explicitly below.
        Intent open = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NearStationActivity.class.getName(), open.getComponent().getClassName());
        screen = Robolectric.buildActivity(NearStationActivity.class, open).setup();
        Activity near = screen.get();
        AppTestSupport.settle(4000);
        String s = AppTestSupport.screen(near);
        // The home module's 附近公交 heading must not appear on this standalone screen.
        assertTrue(s, s.contains("青松路口") && s.contains("1路") && !s.contains("附近公交"));

        near.findViewById(R.id.dtSearchBar).performClick();
        assertEquals(SearchActivity.class, AppTestSupport.next(near).getClass());
        near.findViewById(R.id.ifv_back).performClick();
        assertTrue(near.isFinishing());
    }
}
