/*
 * Robolectric tests for the route plans page. openPlans starts the backend through AppTestSupport,
 * asks CategoryManager to open the route page for a fixed origin and destination, waits for the
 * plan list to fill, and then lays the list out so that its rows exist. The tests then read the
 * screen text, or click the first plan and inspect the markers and polylines on the AMap of the
 * activity that opens next. The third test sets the amap.location system property before opening
 * the page and clears it in a finally block, so later tests do not inherit that position.
 */
package com.torratix.transferdetail.ui;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.torratix.dtcommon.map.IBusCloudMapView;
import com.amap.api.services.route.RouteSearch;
import com.midanor.publictransport.AppTestSupport;
import com.torratix.dtcommon.manager.CategoryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TransferActivityTest {

    /** Opens the plans page as the transfer tab does and lays out its list. */
    static Activity openPlans() {
        AppTestSupport.backend();
        // A plain host activity is built first, so that AppTestSupport.next(host) can take the
        // page that CategoryManager opens.
        Activity host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        // The title joins the start and end names with "|&|", and the points give their latitude
        // and longitude. aTappedPlanIsDrawnOnTheMap expects both names among the marker titles.
        CategoryManager.openRoutePage("青松路口|&|白鹭湖公园", new RouteSearch.FromAndTo(
                new LatLonPoint(36.7872, 119.9601), new LatLonPoint(36.7760, 119.9660)));
        Activity plans = AppTestSupport.next(host);
        RecyclerView list = plans.findViewById(com.torratix.transferdetail.R.id.recy_trans);
        // Polls at most 40 times with settle(200), about 8 seconds in all, and stops as soon as
        // the adapter exists and has rows. If the list never fills, the loop simply ends and the
        // later assertions fail.
        for (int i = 0; i < 40 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            AppTestSupport.settle(200);
        }
        AppTestSupport.settle(300);
        // An exact 480x3000 measure and layout makes the RecyclerView bind its rows. Without it,
        // findViewHolderForAdapterPosition(0) can return null and the screen text lacks the plans.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3000);
        return plans;
    }

    @Test
    public void plansComeFromTheBackendsLines() {
        String s = AppTestSupport.screen(openPlans());
        assertTrue(s, s.contains("2路(银杏大道--白鹭湖公园)"));
        // The route 2 plan must be listed above the route 1 plan, which is checked by comparing
        // where each first appears in the screen text.
        assertTrue(s, s.indexOf("2路(") < s.indexOf("1路("));
    }

    @Test
    public void aTappedPlanIsDrawnOnTheMap() {
        Activity plans = openPlans();
        RecyclerView list = plans.findViewById(com.torratix.transferdetail.R.id.recy_trans);
        // Clicking the first plan row starts the map screen, which is picked up on the next line.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity map = AppTestSupport.next(plans);
        AppTestSupport.settle(500);
        assertEquals(TransLineActivity.class, map.getClass());
        AMap aMap = ((IBusCloudMapView) map.findViewById(com.torratix.transferdetail.R.id.mapView)).getAMap();
        StringBuilder titles = new StringBuilder();
        // Marker titles are joined with spaces, so the check below can search one string.
        for (Marker m : aMap.getMapScreenMarkers()) titles.append(m.getTitle()).append(' ');
        assertTrue(titles.toString(), titles.toString().contains("青松路口") && titles.toString().contains("白鹭湖公园"));
        assertTrue(aMap.getPolylines().size() > 0);
    }

    @Test
    public void theUsersPositionIsMarkedOnThePlanWhenAFixArrives() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
        // The marker is compared with exactly these coordinates at the end of the test, so this
        // value and those doubles must change together.
        System.setProperty("amap.location", "36.7801,119.9502");
        try {
            Activity plans = openPlans();
            ((RecyclerView) plans.findViewById(com.torratix.transferdetail.R.id.recy_trans)).findViewHolderForAdapterPosition(0).itemView.performClick();
            Activity map = AppTestSupport.next(plans);
            AppTestSupport.settle(500);
            AMap aMap = ((IBusCloudMapView) map.findViewById(com.torratix.transferdetail.R.id.mapView)).getAMap();
            boolean marked = false;
            for (Marker m : aMap.getMapScreenMarkers()) {
                // Exact double equality holds only because the same literals are expected back
                // unchanged.
                marked |= m.getPosition().latitude == 36.7801 && m.getPosition().longitude == 119.9502;
            }
            assertTrue(marked);
        } finally {
            // Cleared in finally, so a failed assertion does not leave the position set for other
            // tests.
            System.clearProperty("amap.location");
        }
    }
}
