package com.torratix.message.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.midanor.publictransport.AppTestSupport;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.message.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The message screens as the app opens them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MessageScreensTest {

    /** Starts the screen the app asked the system for last (from the app context). */
    static Activity started() throws Exception {
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        AppTestSupport.settle(1500);
        return a;
    }

    static void clickRow(Activity a, int position) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void messageCentreShowsLatestPerCategoryAndOpensTheList() throws Exception {
        AppTestSupport.backend();
        CategoryManager.openMessageCenter();
        Activity centre = started();
        String screen = AppTestSupport.screen(centre);
        System.out.println("SCREEN " + screen);
        assertTrue(screen, screen.contains("消息通知") && screen.contains("个人消息") && screen.contains("出行助手") && screen.contains("失物招领提醒")
                && screen.contains("活动信息") && screen.contains("绿色出行周"));
        clickRow(centre, 1);
        Activity list = AppTestSupport.next(centre);
        AppTestSupport.settle(1500);
        screen = AppTestSupport.screen(list);
        System.out.println("SCREEN " + screen);
        assertEquals(InformationActivity.class, list.getClass());
        assertTrue(screen, screen.contains("出行助手") && screen.contains("失物招领提醒") && screen.contains("1路临时改道") && screen.contains("系统维护通知"));
    }
}
