/*
 * Robolectric tests for the lost-and-found list screen. One test starts the list directly, waits
 * for its data, checks the notices on screen, then clicks a row and checks the detail screen it
 * opens. The other clicks the matching label on the main screen and checks that the started intent
 * resolves to the list activity.
 */
package com.torratix.lost_and_found.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.midanor.publictransport.AppTestSupport;
import com.torratix.main.MainActivity;
import com.torratix.lost_and_found.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The lost-and-found notices of the city, paged from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LostAndFoundListActivityTest {

    @Test
    public void showsTheCitysNoticesAndOpensOne() {
        // Prepared before the activity is built, because setup runs the list through resume and
        // its first load happens there.
        AppTestSupport.backend();
        Activity a = Robolectric.buildActivity(LostAndFoundListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LostAndFoundListActivity.class)).setup().get();
        // Gives the asynchronous page load time to reach the views before the screen text is read.
        AppTestSupport.settle(1500);
        String screen = AppTestSupport.screen(a);
        System.out.println("SCREEN " + screen);
        assertTrue(screen, screen.contains("失物招领") && screen.contains("黑色雨伞") && screen.contains("1路车上拾到。")
                && screen.contains("2024-06-01") && screen.contains("学生卡"));
        RecyclerView list = a.findViewById(R.id.recy);
        assertEquals(3, list.getAdapter().getItemCount() - 1); // three notices and the load-more footer
        // A RecyclerView that was never laid out binds no view holders, so
        // findViewHolderForAdapterPosition would return null; it is measured and laid out at
        // 1000x4000 here.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        // Adapter position 1 must open the notice whose detail, checked below, mentions the
        // student card.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity detail = AppTestSupport.next(a);
        AppTestSupport.settle(1000);
        screen = AppTestSupport.screen(detail);
        System.out.println("SCREEN " + screen);
        assertEquals(LostAndFoundDetailActivity.class, detail.getClass());
        assertTrue(screen, screen.contains("学生卡") && screen.contains("翠竹中学站拾到。") && screen.contains("2024-06-02"));
    }

    @Test
    public void theHomeIconOpensTheList() {
        AppTestSupport.backend();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.settle(2500);
        // click returns whether the label was found and clicked; the screen text becomes the
        // failure message.
        assertTrue(AppTestSupport.screen(main), AppTestSupport.click(main.getWindow().getDecorView(), "失物招领"));
        Intent link = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Resolving through the package manager works whether the started intent names its
        // component or not.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(LostAndFoundListActivity.class.getName(), target.activityInfo.name);
    }
}
