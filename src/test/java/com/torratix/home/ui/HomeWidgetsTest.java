/*
 * Runs under native graphics mode so views really draw into bitmaps, which lets selectedPillLeft
 * find the banner indicator's selected pill by scanning pixels. The single test builds the home
 * fragment from an inline config with a closable notice and a banner. It closes the notice, moves
 * the banner one page and checks that the pill moved right. It then opens search through
 * CategoryManager and checks two things: the keyboard's search action runs the query without the
 * timed typing delay, and the clear button empties both the field and the results.
 */
package com.torratix.home.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.midanor.publictransport.AppTestSupport;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dynamic.bean.HomeConfig;
import com.torratix.ride_ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The shared widgets where the app's screens use them (MarqueeLayout, IndicatorView, DtSearchBar). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeWidgetsTest {

    /** The left edge of the indicator's selected (widest) pill, as drawn. */
    private static int selectedPillLeft(View indicator) {
        // The view must already be laid out, since Bitmap.createBitmap throws when the width or
        // height is zero.
        Bitmap b = Bitmap.createBitmap(indicator.getWidth(), indicator.getHeight(), Bitmap.Config.ARGB_8888);
        indicator.draw(new Canvas(b));
        // Scans the middle pixel row for the longest run of non-transparent pixels, and the first
        // run wins a tie. For example, runs of 6, 14 and 6 pixels starting at x 10, 30 and 58 give
        // 30. The result is -1 when the row is fully transparent.
        int y = indicator.getHeight() / 2, best = -1, bestRun = 0;
        for (int x = 0, run = 0; x < b.getWidth(); x++) {
            run = Color.alpha(b.getPixel(x, y)) > 0 ? run + 1 : 0;
            if (run > bestRun) {
                bestRun = run;
                best = x - run + 1;
            }
        }
        return best;
    }

    @Test
    public void closableNoticeClosesBannerIndicatorFollowsPagesAndSearchKeySearchesAtOnce() {
        AppTestSupport.backend();
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DynamicHomeFragment fragment = new DynamicHomeFragment();
        fragment.setHomeConfig(new Gson().fromJson("{\"content\":[{\"id\":\"notice\",\"type\":1,\"close\":true},"
                + "{\"id\":\"banner\",\"type\":1}]}", HomeConfig.class));
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        AppTestSupport.settle(3000);

        assertTrue(AppTestSupport.screen(home).contains("春节期间部分线路调整"));
        home.findViewById(com.torratix.dtcommon.R.id.iv_close).performClick();
        assertFalse(AppTestSupport.screen(home).contains("春节期间部分线路调整"));

        ViewPager pager = home.findViewById(R.id.ride_ad_view_pager);
        View indicator = home.findViewById(R.id.ride_ad_indicator);
        int first = selectedPillLeft(indicator);
        // Changes page without smooth scrolling, so the page switches at once and a short settle
        // is enough before redrawing.
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        AppTestSupport.settle(100);
        assertTrue(first + " -> " + selectedPillLeft(indicator), selectedPillLeft(indicator) > first);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // openSearch is called with no activity at hand; the plain Activity built above is the one
        // AppTestSupport.next reads the recorded start from.
        CategoryManager.openSearch(false);
        Activity search = AppTestSupport.next(host);
        EditText field = search.findViewById(com.torratix.dtcommon.R.id.et_search);
        field.setText("1路");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = search.findViewById(com.torratix.homesearch.R.id.dtSearchView);
        // Polls up to 60 times, 50 ms of real time apart (about three seconds), and stops as soon
        // as the adapter has items. Only the looper is idled, so delayed messages never come due.
        for (int i = 0; i < 60 && list.getAdapter().getItemCount() == 0; i++) {
            ShadowLooper.idleMainLooper(); // the clock stands still: only the search key, not the 300 ms typing pause, can search
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                break;
            }
        }
        assertEquals(3, list.getAdapter().getItemCount());
        // Advancing 400 ms lets any typing-delay work still pending run before the field is
        // cleared.
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        search.findViewById(com.torratix.dtcommon.R.id.iv_clear).performClick();
        AppTestSupport.settle(500);
        assertEquals("", field.getText().toString());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
