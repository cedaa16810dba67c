/*
 * Exercises the map page and the pages it leads to; each recorded start is turned into a live
 * activity by AppTestSupport.next. Before each test, locate sets the amap.location system property
 * and starts LocationManager. It then builds a plain activity, so a top activity exists for pages
 * opened through CategoryManager. find and tap locate a shown text and click its row, and started
 * reads the next start from the top activity or the application. mapFromMain reaches the map the
 * way the home grid does, by following the app link that the grid item fires.
 */
package com.torratix.homemap.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midanor.publictransport.AppTestSupport;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.map.IBusCloudMapView;
import com.torratix.dtcommon.skin.LocationManager;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.homemap.R;
import com.torratix.homemap.adapter.MapCardAdapter;
import com.torratix.homemap.bean.MyPoiItem;
import com.torratix.homemap.holder.StationViewHolder;
import com.torratix.transferdetail.ui.TransferActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The map location page, its station cards, its surroundings panel and the POI pages. */
@RunWith(RobolectricTestRunner.class)
public class MapScreensTest {

    @Before
    public void locate() {
        AppTestSupport.backend();
        // Set before startLocation is called.
        System.setProperty("amap.location", "36.7868,119.9597");
        LocationManager.getInstance().startLocation();
        AppTestSupport.settle(300);
        Robolectric.buildActivity(Activity.class).setup(); // the screen the pages are opened from
    }

    public static View find(View v, String text) {
        // Unlike HomeTabTest.withText, this returns the first shown match in tree order and stops
        // searching there.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** Clicks the row (list item) showing the text. */
    public static void tap(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        assertNotNull(text + " in " + AppTestSupport.screen(a), v);
        // Climbs to the direct child of a RecyclerView, which is the row. It stops earlier at a
        // view with a click listener, and outside a list it stops at the topmost View.
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView) && v.getParent() instanceof View) {
            if (v.hasOnClickListeners()) break;
            v = (View) v.getParent();
        }
        v.performClick();
    }

    static Activity open(Runnable call) {
        // call must start an activity from the current top activity. That start is turned into a
        // live screen, and its dump is printed to standard output.
        call.run();
        Activity a = AppTestSupport.next(AppUtils.getTopActivity());
        AppTestSupport.settle(1500);
        System.out.println("SCREEN " + AppTestSupport.screen(a));
        return a;
    }

    static Intent started() {
        // Checks the top activity's shadow before the application's, the reverse order of
        // HomeTabTest.started.
        Intent i = Shadows.shadowOf(AppUtils.getTopActivity()).getNextStartedActivity();
        return i != null ? i : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The map page as the home grid's 站点地图 opens it from the main screen (its app link). */
    static Activity mapFromMain() {
        Activity main = Robolectric.buildActivity(com.torratix.main.MainActivity.class).setup().get();
        AppTestSupport.settle(2500);
        // The grid item fires an app link rather than naming a class. The package manager resolves
        // it to confirm that MapActivity handles it, and the map is then built from the same
        // intent.
        assertTrue(AppTestSupport.screen(main), AppTestSupport.click(main.getWindow().getDecorView(), "站点地图"));
        Intent link = started();
        assertEquals(MapActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        Activity map = Robolectric.buildActivity(MapActivity.class, link).setup().get();
        AppTestSupport.settle(1500);
        System.out.println("SCREEN " + AppTestSupport.screen(map));
        return map;
    }

    @Test
    public void theMapsSearchPicksAStopThatTheMapShowsAndPlansTo() {
        Activity map = mapFromMain();
        map.findViewById(R.id.dtSearchBar).performClick();
        Activity search = AppTestSupport.next(map);
        ((EditText) search.findViewById(com.torratix.dtcommon.R.id.et_search)).setText("1路");
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        AppTestSupport.settle(1200);
        tap(search, "查看更多");
        Activity more = AppTestSupport.next(search);
        AppTestSupport.settle(300);
        RecyclerView list = more.findViewById(com.torratix.homesearch.R.id.recy_more);
        // The list is measured and laid out 3000 pixels tall, so the wanted row exists as a view
        // before it is tapped.
        list.measure(0, 0);
        list.layout(0, 0, 480, 3000);
        tap(more, "东湖体育馆");
        Activity stop = AppTestSupport.next(more);
        AppTestSupport.settle(1500);
        // the map zooms to the stop; the bus/bike switch searches around it, and back to buses its card comes first
        IBusCloudMapView mapView = (IBusCloudMapView) ((ViewGroup) stop.findViewById(R.id.fl_map)).getChildAt(0);
        // A camera longitude of 119.97 rather than the located 119.9597 shows the map centred on
        // the chosen stop.
        assertEquals(119.97, mapView.getCameraPosition().target.longitude, 1e-6);
        // Two clicks go from buses to bikes and back again, after which the stop's card must come
        // first in the dump.
        for (int i = 0; i < 2; i++) {
            stop.findViewById(R.id.ifv_change).performClick();
            AppTestSupport.settle(1500);
        }
        String screen = AppTestSupport.screen(stop);
        assertTrue(screen, screen.startsWith(MapActivity.class.getName() + " [东湖体育馆"));
        tap(stop, "东湖体育馆");
        AppTestSupport.settle(1000);
        assertEquals(CategoryManager.TRANSFER, started().getComponent().getClassName());
    }

    @Test
    public void locationPageShowsStationCardsAndSurroundings() {
        Activity map = mapFromMain();
        assertEquals(MapActivity.class, map.getClass());
        String screen = AppTestSupport.screen(map);
        // Nearest bus stations as cards, with the lines through them
        assertTrue(screen, screen.contains("青松路口") && screen.contains("1路"));
        // The surroundings panel from the backend
        assertTrue(screen, screen.contains("美食") && screen.contains("更多"));

        tap(map, "青松路口");
        AppTestSupport.settle(1000);
        Intent plan = started();
        assertEquals(CategoryManager.TRANSFER, plan.getComponent().getClassName());
    }

    @Test
    public void categorySearchesAroundAndPlansARoute() {
        Activity map = mapFromMain();
        tap(map, "美食");
        Activity periphery = AppTestSupport.next(map);
        AppTestSupport.settle(1500);
        String screen = AppTestSupport.screen(periphery);
        System.out.println("SCREEN " + screen);
        assertEquals(MapPeripheryActivity.class, periphery.getClass());
        assertTrue(screen, screen.contains("湖边小馆") && screen.contains("青松面馆"));
        // The bus stop must not be listed among the 美食 results.
        assertFalse(screen, screen.contains("青松路口"));

        tap(periphery, "湖边小馆");
        AppTestSupport.settle(1000);
        Intent plan = started();
        assertEquals(CategoryManager.TRANSFER, plan.getComponent().getClassName());
        // the plans page gets both ends (the place named by its address), so a tapped plan opens on the map
        Activity plans = Robolectric.buildActivity(TransferActivity.class, plan).setup().get();
        RecyclerView list = plans.findViewById(com.torratix.transferdetail.R.id.recy_trans);
        // Polls up to 40 times, settling 200 ms each time, until the plan list has an adapter with
        // items.
        for (int i = 0; i < 40 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            AppTestSupport.settle(200);
        }
        // EXACTLY specs fix the list at 480 by 3000 pixels, so its rows bind and appear in the
        // dump.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3000);
        screen = AppTestSupport.screen(plans);
        assertTrue(screen, screen.contains("我的位置-") && screen.contains("湖边小馆附近"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(CategoryManager.TRANS_LINE, started().getComponent().getClassName());
    }

    @Test
    public void noPlaceNearbyIsToldToTheUser() {
        // The place search is started directly from the activity built in locate, without the map
        // page.
        open(() -> CategoryManager.startPoiSearch("银行"));
        assertEquals("附近没有银行", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreOpensTheCategoriesWhoseEntriesSearchAround() {
        Activity map = mapFromMain();
        tap(map, "更多");
        Activity list = AppTestSupport.next(map);
        AppTestSupport.settle(1500);
        String screen = AppTestSupport.screen(list);
        System.out.println("SCREEN " + screen);
        assertEquals(MapPoiListActivity.class, list.getClass());
        assertTrue(screen, screen.contains("单车点"));

        tap(list, "单车点");
        Activity periphery = AppTestSupport.next(list);
        AppTestSupport.settle(1500);
        screen = AppTestSupport.screen(periphery);
        assertTrue(screen, screen.contains("明月广场单车点"));
    }

    @Test
    public void aRecycledCardShowsNoLinesOfItsPreviousStation() {
        ArrayList<MyPoiItem> items = new ArrayList<>();
        // Line names in a card are joined by semicolons, and the second station has none.
        items.add(new MyPoiItem("1", null, "青松路口", "1路;2路"));
        items.add(new MyPoiItem("2", null, "枫林小区", ""));
        MapCardAdapter cards = new MapCardAdapter(items, null, true, false);
        ViewGroup pager = new FrameLayout(RuntimeEnvironment.getApplication());
        // Page 0, with two lines, is created and destroyed before page 1 is created. A line chip
        // left over from page 0 would show up as a flowLayout child.
        cards.destroyItem(pager, 0, cards.instantiateItem(pager, 0));
        View second = (View) cards.instantiateItem(pager, 1);
        assertEquals(0, ((StationViewHolder) second.getTag()).flowLayout.getChildCount());
    }
}
