package com.torratix.lost_and_found.ui;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.midanor.publictransport.AppTestSupport;
import com.torratix.lost_and_found.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The lost-and-found notices of the city, paged from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LostAndFoundListActivityTest {

    @Test
    public void showsTheCitysNoticesAndOpensOne() {
        AppTestSupport.backend();
        Activity a = Robolectric.buildActivity(LostAndFoundListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LostAndFoundListActivity.class)).setup().get();
        AppTestSupport.settle(1500);
        String screen = AppTestSupport.screen(a);
        System.out.println("SCREEN " + screen);
        assertTrue(screen, screen.contains("失物招领") && screen.contains("黑色雨伞") && screen.contains("1路车上拾到。")
                && screen.contains("2024-06-01") && screen.contains("学生卡"));
        RecyclerView list = a.findViewById(R.id.recy);
        assertEquals(3, list.getAdapter().getItemCount() - 1); // three notices and the load-more footer
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("该功能暂未开放", ShadowToast.getTextOfLatestToast()); // the detail screen is not in the app
    }
}
