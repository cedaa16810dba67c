/*
 * Loads the city list from the backend, filters it by typing in the search box, and picks the
 * first filtered row. It expects the screen to finish with RESULT_OK and the pick to be stored in
 * CityManager and under city_name in SpUtils. A second test points base_url at an unreachable
 * loopback port and expects the failure toast. A third drives CityIndexView directly with a single
 * touch.
 */
package com.torratix.cityselect.ui;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.midanor.publictransport.AppTestSupport;
import com.torratix.cityselect.R;
import com.torratix.cityselect.ui.view.CityIndexView;
import com.torratix.dtcommon.manager.CityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The city list from the backend, search by name, the pick stored in CityManager. */
@RunWith(RobolectricTestRunner.class)
public class CitySelectActivityTest {

    @Test
    public void listsCitiesSearchesAndStoresThePick() {
        AppTestSupport.backend();
        CitySelectActivity activity = Robolectric.buildActivity(CitySelectActivity.class).setup().get();
        AppTestSupport.settle(1500);
        String screen = AppTestSupport.screen(activity);
        System.out.println("SCREEN " + screen);
        assertTrue(screen, screen.contains("平度") && screen.contains("莱西") && screen.contains("胶州"));

        ((EditText) activity.findViewById(R.id.et_search)).setText("莱");
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS); // the search bar's debounce
        screen = AppTestSupport.screen(activity);
        System.out.println("SCREEN " + screen);
        assertTrue(screen, screen.contains("莱西"));
        assertFalse(screen, screen.contains("胶州"));

        RecyclerView list = activity.findViewById(R.id.rv_city);
        // After filtering on 莱, position 0 holds the 莱西 row, so clicking it should store code
        // 370285 and the name 莱西.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertEquals("370285", CityManager.getInstance().getCityCode());
        assertEquals("莱西", com.torratix.dtcommon.utils.SpUtils.getString("city_name", ""));
    }

    @Test
    public void unreachableServerSaysTheCityListFailed() {
        // Port 1 on the loopback address gets no answer from the backend, so the list request
        // fails and the error toast is expected within the 1500 ms settle.
        System.setProperty("base_url", "http://127.0.0.1:1/");
        Robolectric.buildActivity(CitySelectActivity.class).setup();
        AppTestSupport.settle(1500);
        assertEquals("获取城市列表失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void indexBuiltInCodeUsesDefaultRowsForTouches() {
        // With the three letters A, B and C, a touch dpToPx(25) down lands on the second row, B,
        // only if each row is more than 12.5 dp and at most 25 dp tall. The index is never laid
        // out, so this row height is the one built into the code.
        CityIndexView index = new CityIndexView(RuntimeEnvironment.getApplication());
        index.setIndex(new ArrayList<>(Arrays.asList("A", "B", "C")));
        StringBuilder touched = new StringBuilder();
        index.setCityIndexCallback(touched::append);
        index.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 4, index.dpToPx(25f), 0));
        assertEquals("B", touched.toString());
    }
}
