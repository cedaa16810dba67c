/*
 * Robolectric tests for the message centre, the category lists and the detail screens, each
 * entered through CategoryManager from a blank caller activity that setUp rebuilds. started takes
 * the intent the caller was asked to start, and open builds it by looking up the target class by
 * name. row lays out a list so a given adapter position can be clicked, and redPoint reads that
 * row's point view. The tests cover unread points in the centre, opening details from a list or by
 * id, expired activities, scheme links, the merged list and an unreachable server.
 */
package com.torratix.message.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.midanor.publictransport.AppTestSupport;
import com.torratix.dtcommon.bean.InformationInfo;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.message.R;
import com.torratix.message.adapter.InformationAdapter;
import com.torratix.message.model.InformationEntry;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The message screens as the app opens them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MessageScreensTest {

    /**
     * Intents started by CategoryManager are read back through this activity's shadow in started.
     */
    private Activity caller;

    /** A blank screen on top, standing for the one the user opens the message screens from. */
    @Before
    public void setUp() {
        AppTestSupport.backend();
        // A plain Activity is enough as the screen the message screens are opened from; it is
        // rebuilt before each test.
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Starts the screen the app asked the system for last. */
    ActivityController<? extends Activity> started() throws Exception {
        Intent intent = Shadows.shadowOf(caller).getNextStartedActivity();
        return open(intent);
    }

    static ActivityController<? extends Activity> open(Intent intent) throws Exception {
        // The target class comes from the intent's component name, so the intent must name its
        // component. The activity is run to resume, then given 1500 ms to load.
        ActivityController<? extends Activity> c = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        AppTestSupport.settle(1500);
        return c;
    }

    /** The screen once it shows the text (or after 10 s). */
    static String screenWith(Activity a, String text) {
        // Polls at most 50 times at 200 ms, which is 10 s of settling. It returns the screen
        // whether or not the text appeared, so the caller's assertion shows what was there.
        for (int i = 0; i < 50 && !AppTestSupport.screen(a).contains(text); i++) {
            AppTestSupport.settle(200);
        }
        return AppTestSupport.screen(a);
    }

    static View row(Activity a, int listId, int position) {
        RecyclerView list = a.findViewById(listId);
        // Without a measure and layout pass the list binds no rows and
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static boolean redPoint(Activity a, int position) {
        // Reads the dtPointView of the row at that position of the recyclerView list.
        return row(a, R.id.recyclerView, position).findViewById(R.id.dtPointView).getVisibility() == View.VISIBLE;
    }

    @Test
    public void messageCentreShowsLatestPerCategoryAndOpensTheList() throws Exception {
        // openMessageCenter starts the centre from the caller, and started builds it.
        CategoryManager.openMessageCenter();
        ActivityController<? extends Activity> centreController = started();
        Activity centre = centreController.get();
        String screen = AppTestSupport.screen(centre);
        System.out.println("SCREEN " + screen);
        assertTrue(screen, screen.contains("消息通知") && screen.contains("个人消息") && screen.contains("出行助手") && screen.contains("失物招领提醒")
                && screen.contains("活动信息") && screen.contains("绿色出行周"));
        // nothing read yet: the notices and activities carry a red point (RedPointManager)
        assertTrue(redPoint(centre, 1) && redPoint(centre, 2));
        // Pausing before opening the list and resuming after it mirrors leaving and returning to
        // the centre, so the points are checked again after resume.
        centreController.pause();
        // Row 1 is the category whose point must be off once its list was shown.
        row(centre, R.id.recyclerView, 1).performClick();
        Activity list = AppTestSupport.next(centre);
        AppTestSupport.settle(1500);
        screen = AppTestSupport.screen(list);
        System.out.println("SCREEN " + screen);
        assertEquals(InformationActivity.class, list.getClass());
        assertTrue(screen, screen.contains("出行助手") && screen.contains("失物招领提醒") && screen.contains("1路临时改道") && screen.contains("系统维护通知"));

        // The list page was stored in the local greenDAO cache; back in the centre the notices
        // are read, the activities not
        list.finish();
        centreController.resume();
        AppTestSupport.settle(1500);
        // Row 1 must now be read, while row 2, whose list was never opened, stays unread.
        assertTrue(!redPoint(centre, 1) && redPoint(centre, 2));
    }

    @Test
    public void listItemOpensItsDetailAndDetailLoadsById() throws Exception {
        // openCategory takes the category code as a string.
        CategoryManager.openCategory("5");
        Activity list = started().get();
        // Row 1 must open InformationDetailLocalActivity for the notice shown in the list.
        row(list, R.id.recyclerView, 1).performClick();
        Activity detail = AppTestSupport.next(list);
        String screen = AppTestSupport.screen(detail);
        System.out.println("SCREEN " + screen);
        assertEquals(InformationDetailLocalActivity.class, detail.getClass());
        assertTrue(screen, screen.contains("线路资讯") && screen.contains("1路临时改道") && screen.contains("因道路施工，1路绕行云溪桥。"));

        // Opens the detail directly with only a typeCode and an int itemId, so the screen must
        // load item 501 by itself.
        Intent byId = new Intent(RuntimeEnvironment.getApplication(), InformationDetailLocalActivity.class)
                .putExtra("typeCode", "1").putExtra("itemId", 501);
        screen = AppTestSupport.screen(open(byId).get());
        assertTrue(screen, screen.contains("系统公告") && screen.contains("系统维护通知") && screen.contains("本周六凌晨系统维护两小时。"));
    }

    @Test
    public void activitiesListMarksExpiredAndRefusesToOpenThem() throws Exception {
        CategoryManager.openCategory("3");
        Activity list = started().get();
        String screen = AppTestSupport.screen(list);
        System.out.println("SCREEN " + screen);
        assertTrue(screen, screen.contains("活动信息") && screen.contains("绿色出行周") && screen.contains("旧活动") && screen.contains("已过期"));
        // Clicking an expired row only shows a toast, and no intent is started, as the next check
        // shows.
        row(list, R.id.recyclerView, 1).performClick();
        assertEquals("活动已过期", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void anEntryWithASchemeOpensIt() throws Exception {
        CategoryManager.openCategory("5");
        Activity list = started().get();
        // A hand-made entry with jumpType 2 and a scheme is inserted at position 0 of the
        // adapter's data. Clicking it must start an intent whose data string is that scheme.
        InformationInfo.ItemsBean link = new Gson().fromJson("{\"id\":9,\"title\":\"失物招领\",\"jumpType\":2,\"scheme\":\"pdbus://lostandfound\"}", InformationInfo.ItemsBean.class);
        ((InformationAdapter) ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter()).getData().add(0, new InformationEntry(3, link));
        row(list, R.id.recyclerView, 0).performClick();
        assertEquals("pdbus://lostandfound", Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void mergedListPinsNothingForATouristAndShowsTheNotices() throws Exception {
        // MessageMergeActivity is opened directly. screenWith waits for the last notice title, so
        // the check does not race the load.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageMergeActivity.class).putExtra("typeCode", "5");
        String screen = screenWith(open(intent).get(), "系统维护通知");
        System.out.println("SCREEN " + screen);
        assertTrue(screen, screen.contains("出行助手") && screen.contains("失物招领提醒") && screen.contains("1路临时改道") && screen.contains("系统维护通知"));
    }

    @Test
    public void unreachableServerGivesDefaultRowsThatStillOpenAndIsLogged() throws Exception {
        // base_url points at port 1 on the loopback address, where the requests are expected to
        // fail.
        System.setProperty("base_url", "http://127.0.0.1:1/");
        CategoryManager.openMessageCenter();
        Activity centre = started().get();
        String screen = AppTestSupport.screen(centre);
        assertTrue(screen, screen.contains("个人消息") && screen.contains("出行助手") && screen.contains("活动信息"));
        // ErrorLogManager wrote the failed request into the crash log
        String log = new String(Files.readAllBytes(new File(centre.getFilesDir(), "crash/crash.log").toPath()), StandardCharsets.UTF_8);
        assertTrue(log, log.contains("BaseConsumer--network:") && log.contains("127.0.0.1:1/api/message/latest"));
        // A default row must still open InformationActivity with its category title in the header.
        row(centre, R.id.recyclerView, 1).performClick();
        Activity list = AppTestSupport.next(centre);
        assertEquals(InformationActivity.class, list.getClass());
        assertEquals("出行助手", ((TextView) list.findViewById(R.id.tv_headerTitle)).getText().toString());
    }
}
