/*
 * Tests the position picker. Before each test a fixed location is given through the amap.location
 * system property, and LocationManager is started. One test types a search and taps a result. The
 * other opens MapSelectPositionActivity for a result, confirms its pick and feeds the answer back.
 * Both end in returned, which requires the search screen to finish with RESULT_OK and reads the
 * chosen place as JSON.
 */
package com.torratix.selectposition.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.midanor.publictransport.AppTestSupport;
import com.torratix.dtcommon.skin.LocationManager;
import com.torratix.homemap.ui.MapScreensTest;
import com.torratix.selectposition.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Search a position and return the pick; pick a position on the map. */
@RunWith(RobolectricTestRunner.class)
public class SelectPositionTest {

    @Before
    public void locate() {
        AppTestSupport.backend();
        // The property is set before startLocation is called, and the short settle lets the
        // started location work run before a screen is built.
        System.setProperty("amap.location", "36.7868,119.9597");
        LocationManager.getInstance().startLocation();
        AppTestSupport.settle(300);
    }

    /**
     * Fails unless the screen is finishing with RESULT_OK, then returns the intent_forresult_info
     * extra, which is null when absent.
     */
    private static String returned(Activity a) {
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(a).getResultCode());
        return Shadows.shadowOf(a).getResultIntent().getStringExtra("intent_forresult_info");
    }

    @Test
    public void searchedPlaceIsReturned() {
        SearchPositionActivity search = Robolectric.buildActivity(SearchPositionActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("面馆");
        // Advancing the looper first and then settling lets the delayed search fire and its reply
        // render before the list is read.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS); // the search bar's debounce
        AppTestSupport.settle(1500);
        String screen = AppTestSupport.screen(search);
        System.out.println("SCREEN " + screen);
        assertTrue(screen, screen.contains("青松面馆"));

        MapScreensTest.tap(search, "青松面馆");
        String json = returned(search);
        // The JSON must hold the tapped name and a coordinate from the result row; the map pick
        // below returns the first value set in amap.location instead.
        assertTrue(json, json.contains("\"name\":\"青松面馆\"") && json.contains("36.7878"));
    }

    @Test
    public void positionPickedOnTheMapIsReturned() {
        SearchPositionActivity search = Robolectric.buildActivity(SearchPositionActivity.class).setup().get();
        search.findViewById(R.id.view_map_select_position).performClick();
        AppTestSupport.settle(300);
        // The map screen is started for a result, so its intent is taken from the search screen's
        // queue and the map screen is built from it by hand.
        ShadowActivity.IntentForResult request = Shadows.shadowOf(search).getNextStartedActivityForResult();
        Activity map = Robolectric.buildActivity(MapSelectPositionActivity.class, request.intent).setup().get();
        AppTestSupport.settle(1500);
        String screen = AppTestSupport.screen(map);
        System.out.println("SCREEN " + screen);
        assertTrue(screen, screen.contains("青松路口附近"));

        MapScreensTest.tap(map, "确定");
        // The map's result code and data are fed back to search, which must then finish with its
        // own result.
        Shadows.shadowOf(search).receiveResult(request.intent, Shadows.shadowOf(map).getResultCode(), Shadows.shadowOf(map).getResultIntent());
        AppTestSupport.settle(300);
        String json = returned(search);
        assertTrue(json, json.contains("\"name\":\"青松路口附近\"") && json.contains("36.7868"));
    }
}
