/*
 * Calls CategoryManager.openHome on a first run and expects the guide instead of main. The test
 * pages to the last of the guide's three images and taps the button that appears there. The tap
 * must mark the guide shown in AppConfig, start main with the "push" extra passed to openHome, and
 * finish the guide. A later openHome then goes straight to main.
 */
package com.torratix.guide;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.midanor.publictransport.AppTestSupport;
import com.torratix.dtcommon.manager.AppConfig;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.guide.ui.GuideActivity;
import com.torratix.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The first-run guide pages through the flavour's images; its last page's button opens main once. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    @Test
    public void lastPageButtonMarksGuideShownAndOpensMain() {
        // No backend is started here; the guide is expected because isGuideShown is still false at
        // this point.
        CategoryManager.openHome(AppUtils.getAppContext(), "push", null);
        Intent guideIntent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());

        Activity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewpager);
        View button = guide.findViewById(R.id.dstv_experience);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.GONE, button.getVisibility());

        // Setting index 2 without animation shows the last page. The button is GONE on the first
        // page and must be visible here.
        pager.setCurrentItem(2, false);
        AppTestSupport.settle(100);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertFalse(AppConfig.getInstance().isGuideShown());
        button.performClick();

        assertTrue(AppConfig.getInstance().isGuideShown());
        Intent main = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("push", main.getStringExtra("extra"));
        assertTrue(guide.isFinishing());

        // The extra is null this time, and only the target class is checked, which shows that the
        // shown flag now sends openHome past the guide.
        CategoryManager.openHome(AppUtils.getAppContext(), null, null);
        Intent again = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
    }
}
