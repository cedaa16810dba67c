/*
 * Drives the dynamic home fragment inside a bare FragmentActivity under Robolectric, against the
 * backend that AppTestSupport.backend() sets up, and checks what each module shows and which
 * screen or intent each tap starts. openHome builds the host, gives the fragment either a given
 * HomeConfig or the packaged configHome.json, and commits it synchronously before advancing the
 * main looper. Every home test calls openHome first. The static helpers find a shown text, click
 * it or its clickable ancestor, and read the next started intent. searchWithLocation skips the
 * home page and sets up SearchActivity directly with location granted.
 */
package com.torratix.home.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.midanor.publictransport.AppTestSupport;
import com.torratix.cityselect.ui.CitySelectActivity;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.ui.DtCapureActivity;
import com.torratix.dynamic.bean.HomeConfig;
import com.torratix.dynamic.config.ConfigLoader;
import com.torratix.homesearch.ui.CheckMoreActivity;
import com.torratix.homesearch.ui.SearchActivity;
import com.torratix.ride_ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The home tab (tab 0 of MainActivity) hosted as FragmentFactory and loadHomeConfig set it up. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    /**
     * Kept so a test can take the host through pause and resume after coming back from another
     * screen.
     */
    private org.robolectric.android.controller.ActivityController<FragmentActivity> host;
    private FragmentActivity activity;

    /**
     * The backend is set up before the activity is built so the fragment's first requests reach
     * it. commitNow attaches the fragment synchronously. The settle calls then bracket a
     * one-second advance of the main looper, so delayed posts scheduled within that second also
     * run.
     */
    private void openHome(HomeConfig config) {
        AppTestSupport.backend();
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = host.get();
        DynamicHomeFragment home = new DynamicHomeFragment();
        // A null config means the packaged configHome.json, read through ConfigLoader with the
        // activity as context.
        home.setHomeConfig(config != null ? config : new ConfigLoader(activity).load("configHome.json", HomeConfig.class));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        AppTestSupport.settle(1000);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppTestSupport.settle(1500);
    }

    /** The last shown view with this text. */
    static View withText(View v, String text) {
        // Depth-first walk where a match in a later child replaces an earlier one, so the last
        // shown match in tree order wins. For example, if a header and a later list row both show
        // the text, the row is returned.
        View found = v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText()) ? v : null;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View in = withText(((ViewGroup) v).getChildAt(i), text);
                found = in != null ? in : found;
            }
        }
        return found;
    }

    /** Clicks the view showing this text, or its nearest clickable parent. */
    static void click(Activity a, String text) {
        View v = withText(a.getWindow().getDecorView(), text);
        assertTrue(text + " in " + AppTestSupport.screen(a), v != null);
        // Climbs to the nearest ancestor that has a click listener, stopping at the topmost View
        // when no ancestor has one.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Lets the click's posted work run before the caller reads the started intent.
        AppTestSupport.settle(300);
    }

    static Intent started(Activity a) {
        // Starts made with the application context are recorded on the application's shadow, and
        // starts made from the activity on the activity's shadow, so both are checked, the
        // application first. Reading an intent consumes it, so each start can be read only once.
        Intent i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i != null ? i : Shadows.shadowOf(a).getNextStartedActivity();
    }

    private String screen() {
        return AppTestSupport.screen(activity);
    }

    @Test
    public void homeShowsTheConfiguredModulesAndTheHeaderOpensMessages() {
        openHome(null);
        String s = screen();
        // The pattern only passes if these texts appear in this order within the screen dump, with
        // any text allowed between them.
        assertTrue(s, s.matches(".*平度.*春节期间部分线路调整.*实时公交.*附近公交.*明月广场站.*为你推荐.*周末去哪儿.*"));
        // The header's one-character labels are clicked by text. Each click is followed at once by
        // started(), so the intents are consumed in the order they were made.
        click(activity, "信");
        assertEquals(CategoryManager.MESSAGE_CENTER, started(activity).getComponent().getClassName());
        click(activity, "扫");
        assertEquals(DtCapureActivity.class.getName(), started(activity).getComponent().getClassName());
        activity.findViewById(R.id.tv_city).performClick();
        // AppTestSupport.next turns the activity's recorded start into a live screen, here the
        // city picker.
        Activity cities = AppTestSupport.next(activity);
        assertEquals(CitySelectActivity.class, cities.getClass());
        AppTestSupport.settle(1500);
        ((EditText) cities.findViewById(com.torratix.cityselect.R.id.et_search)).setText("莱");
        // Advancing 400 ms lets the filter's delayed work run, which leaves the matching city at
        // adapter position 0.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        ((androidx.recyclerview.widget.RecyclerView) cities.findViewById(com.torratix.cityselect.R.id.rv_city))
                .findViewHolderForAdapterPosition(0).itemView.performClick();
        // Picking a city finishes the picker. Pausing and resuming the host then makes the home
        // screen show the picked city.
        assertTrue(cities.isFinishing());
        host.pause().resume();
        assertEquals("莱西", ((TextView) activity.findViewById(R.id.tv_city)).getText().toString());
        // The next refreshes, without a fix and then with one in 平度, keep the picked city: its stops are nearby.
        for (boolean located : new boolean[]{false, true}) {
            if (located) {
                // Location is granted only on the second pass, so the first refresh runs without
                // permission.
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                        android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
            }
            ((DynamicHomeFragment) activity.getSupportFragmentManager().getFragments().get(0)).refreshData();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            AppTestSupport.settle(1500);
            // The picked city's stop must show and the nearest stop of the default city must not,
            // so neither a refresh nor a location result may replace the manual pick.
            assertTrue(screen(), screen().contains("莱西枫桥") && !screen().contains("青松路口"));
            assertEquals("莱西", com.torratix.dtcommon.manager.CityManager.getInstance().getCityName());
        }
    }

    @Test
    public void searchBarOpensSearchWhoseResultsLeadToCheckMore() {
        openHome(null);
        activity.findViewById(R.id.dtSearchBar).performClick();
        Activity search = AppTestSupport.next(activity);
        assertEquals(SearchActivity.class, search.getClass());
        ((EditText) search.findViewById(com.torratix.dtcommon.R.id.et_search)).setText("1路");
        // The 400 ms advance covers the delay after typing before the query is sent.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        AppTestSupport.settle(1200);
        String s = AppTestSupport.screen(search);
        assertTrue(s, s.contains("查看更多"));
        // Three items on the search page against seven on CheckMoreActivity for the same query.
        assertEquals(3, ((androidx.recyclerview.widget.RecyclerView) search.findViewById(com.torratix.homesearch.R.id.dtSearchView)).getAdapter().getItemCount());
        click(search, "查看更多");
        Activity more = AppTestSupport.next(search);
        assertEquals(CheckMoreActivity.class, more.getClass());
        AppTestSupport.settle(300);
        assertEquals(7, ((androidx.recyclerview.widget.RecyclerView) more.findViewById(com.torratix.homesearch.R.id.recy_more)).getAdapter().getItemCount());
        assertTrue(AppTestSupport.screen(more), AppTestSupport.screen(more).contains("北站-新城管委") && AppTestSupport.screen(more).contains("东湖体育馆"));
    }

    /** The search page, with location granted, after searching the keyword. */
    static Activity searchWithLocation(String keyword) {
        // No home fragment is involved. Location is granted before SearchActivity is set up, so
        // its results can offer routes from the current position.
        AppTestSupport.backend();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
        Activity search = Robolectric.setupActivity(SearchActivity.class);
        ((EditText) search.findViewById(com.torratix.dtcommon.R.id.et_search)).setText(keyword);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        AppTestSupport.settle(1200);
        return search;
    }

    @Test
    public void searchFindsTheLineByNameAndComeHerePlansTheRouteToTheStation() {
        Activity search = searchWithLocation("K5路");
        androidx.recyclerview.widget.RecyclerView list = search.findViewById(com.torratix.homesearch.R.id.dtSearchView);
        // Position 0 is the line result. Its row click starts the bus line detail screen, with the
        // line carried in a BuslineDetailRouterInfo extra named routerInfo.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent line = started(search);
        assertEquals(CategoryManager.BUSLINE_DETAIL, line.getComponent().getClassName());
        assertEquals("K5路", ((com.torratix.dtcommon.bean.BuslineDetailRouterInfo) line.getSerializableExtra("routerInfo")).getBuslineName());
        // Position 1 is a station, and only its tv_come_here child starts route planning. The
        // header title joins the origin and destination with the |&| separator.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(com.torratix.dtcommon_search.R.id.tv_come_here).performClick();
        AppTestSupport.settle(300);
        Intent route = started(search);
        assertEquals(CategoryManager.TRANSFER, route.getComponent().getClassName());
        assertEquals("我的位置|&|东湖体育馆", route.getStringExtra("headerTitleText"));
    }

    @Test
    public void searchShowsAMatchingPlaceAndItsRowPlansTheRouteToIt() {
        Activity search = searchWithLocation("湖边小馆");
        androidx.recyclerview.widget.RecyclerView list = search.findViewById(com.torratix.homesearch.R.id.dtSearchView);
        // A place keyword yields exactly one row, and clicking the whole row plans the route to
        // it.
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppTestSupport.settle(300);
        Intent route = started(search);
        assertEquals(CategoryManager.TRANSFER, route.getComponent().getClassName());
        assertEquals("我的位置|&|湖边小馆", route.getStringExtra("headerTitleText"));
    }

    @Test
    public void bannerAndIconGridOpenTheirPages() {
        openHome(null);
        androidx.viewpager.widget.ViewPager pager = activity.findViewById(R.id.ride_ad_view_pager);
        // The banner must have at least two pages. getChildAt(0) is the first page view the pager
        // has created.
        assertTrue(pager.getAdapter().getCount() >= 2);
        View page = pager.getChildAt(0);
        page.performClick();
        Intent web = started(activity);
        assertEquals(CategoryManager.WEB, web.getComponent().getClassName());
        // The URL is only looked for in the text of the whole extras bundle, so the key it is
        // stored under does not matter.
        assertTrue(String.valueOf(web.getExtras()), String.valueOf(web.getExtras()).contains("h5/banner-"));
        click(activity, "换乘查询");
        assertTrue(String.valueOf(started(activity).getExtras()).contains("h5/transfer"));
    }

    @Test
    public void noticeAndRecommendModules() {
        // Builds a three-module HomeConfig inline, so the screen holds only what these modules
        // render. Texts from other modules of the default config are asserted absent.
        HomeConfig config = new Gson().fromJson("{\"content\":[{\"id\":\"notice\",\"type\":1},{\"id\":\"metro\",\"type\":1},"
                + "{\"id\":\"recommend\",\"type\":1,\"title\":\"推荐\",\"requestId\":1}]}", HomeConfig.class);
        openHome(config);
        String s = screen();
        assertTrue(s, s.contains("周末去哪儿") && !s.contains("出行小贴士") && s.contains("明月广场站") && !s.contains("莱西枫桥站"));
        click(activity, "春节期间部分线路调整");
        Intent notice = started(activity);
        assertEquals(CategoryManager.INFORMATION, notice.getComponent().getClassName());
        // The notice screen receives its type code as a string extra.
        assertEquals("5", notice.getStringExtra("typeCode"));
        click(activity, "周末去哪儿");
        assertTrue(String.valueOf(started(activity).getExtras()).contains("h5/rec-1"));
    }

    @Test
    public void nearbyBusesShowTheNearestStationAndItsRoutesCanBeStarred() {
        openHome(null);
        String s = screen();
        assertTrue(s, s.contains("青松路口") && s.contains("1路"));
        // findViewById returns the first star in the tree. The star is looked up again after the
        // click, since the list may rebind and replace the view.
        android.widget.ImageView star = activity.findViewById(R.id.iv_collect);
        star.performClick();
        AppTestSupport.settle(300);
        star = activity.findViewById(R.id.iv_collect);
        // The drawable must have been created from the starred resource id.
        assertEquals(R.drawable.home_collect_32, Shadows.shadowOf(star.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void twoExpandedStationsStayExpandedAfterTheNextRefresh() {
        openHome(null);
        click(activity, "明月广场");
        AppTestSupport.settle(500);
        assertEquals(2, expandedStations());
        ((DynamicHomeFragment) activity.getSupportFragmentManager().getFragments().get(0)).refreshData();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppTestSupport.settle(1500);
        assertEquals(screen(), 2, expandedStations());
    }

    /**
     * Counts only children that are currently laid out, so stations scrolled off screen are not
     * counted. Every child must contain a layout_routes view.
     */
    private int expandedStations() {
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.rv_station);
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            n += list.getChildAt(i).findViewById(R.id.layout_routes).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return n;
    }

    @Test
    public void floatingIconShowsAndATapOpensItsPage() {
        openHome(null);
        View icon = activity.findViewById(R.id.move_image);
        assertEquals(View.VISIBLE, icon.getVisibility());
        long t = SystemClock.uptimeMillis();
        // Down and up share one down time and are 50 ms and one pixel apart, a short tap rather
        // than a drag.
        icon.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 6, 6, 0));
        AppTestSupport.settle(300);
        Intent i = started(activity);
        // Only checks that some screen was started, not which one.
        assertFalse(i == null);
    }
}
