/*
 * Robolectric tests for MainActivity as CategoryManager.openMain starts it: tabs and red points,
 * the advertisement overlay, the carbon guide and notice dialogs, the pay button, the
 * location-based nearby list and the update flow. The helpers share the application's queue of
 * started intents. openMain builds main from the intent taken off that queue, started drains the
 * queue, and find picks an intent by its target class, so a test drains the queue before the
 * action it checks. overlay and redPoint read the view tree directly instead of going through the
 * screens' code.
 */
package com.torratix.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.midanor.publictransport.AppTestSupport;
import com.torratix.app.ui.UpdateDialog;
import com.torratix.carbonlife.ui.CarbonFragment;
import com.torratix.dtcommon.manager.AppConfig;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.manager.RedPointManager;
import com.torratix.dtcommon.utils.SpUtils;
import com.torratix.home.ui.DynamicHomeFragment;
import com.torratix.main.ui.AdvertisementView;
import com.torratix.mine.ui.DynamicMoreFragment;
import com.torratix.mine.ui.view.CarbonGuideDialog;
import com.torratix.transfer.ui.TransferFragment;
import com.torratix.ui.tab.DtTabIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The main screen as the start path opens it (CategoryManager.openMain): tabs, overlay, pay, update. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Opens main the way the splash does and starts what it launched. */
    static MainActivity openMain(String extra) {
        AppTestSupport.backend();
        // openMain only queues an intent; main is built from that intent, so it receives the same
        // extras the start path gave it.
        CategoryManager.openMain(extra, false, null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextIntent()).setup().get();
        AppTestSupport.settle(1500);
        return main;
    }

    static Intent nextIntent() {
        // Removes one started intent from the application's queue and returns it, or returns null
        // once the queue is empty.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The screens started since the last call, by class name, with their intents. */
    static List<Intent> started() {
        List<Intent> out = new ArrayList<>();
        // Drains the queue, so later calls see only what starts afterwards;
        // payButtonOpensTheBusCode calls it just to clear the queue.
        for (Intent i = nextIntent(); i != null; i = nextIntent()) {
            out.add(i);
        }
        return out;
    }

    static Intent find(List<Intent> intents, Class<?> screen) {
        for (Intent i : intents) {
            // Intents without a component are skipped, never matched. A null result is how the
            // tests assert that a screen was not started.
            if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) return i;
        }
        return null;
    }

    static AdvertisementView overlay(Activity a) {
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        // Only direct children of the decor view are searched; null means no AdvertisementView is
        // attached there.
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof AdvertisementView) return (AdvertisementView) decor.getChildAt(i);
        }
        return null;
    }

    static boolean redPoint(DtTabIndicator tabs, int tab) {
        // Relies on each tab's first child being a group whose second child is the red point.
        // Tests pass 3 for the carbon tab and 4 for the mine tab.
        ViewGroup icon = (ViewGroup) ((ViewGroup) tabs.getChildAt(tab)).getChildAt(0);
        return icon.getChildAt(1).getVisibility() == View.VISIBLE;
    }

    @Test
    public void tabsSwitchPagesShowRedPointsOpenPushAndDoubleBackExits() {
        SpUtils.putLong("RED_KEY_RIDE", 1L);
        // Values are stored under both red-point keys before main starts. The test then expects
        // the point on tab child 3 shown and the point on child 1 hidden.
        SpUtils.putLong("RED_KEY_CARBON", 1L);
        // The extra must reach PushMsgFilterActivity unchanged as its "extra" string.
        MainActivity main = openMain("{\"url\":\"https://news.example/1\"}");
        System.out.println("SCREEN " + AppTestSupport.screen(main));
        Intent push = find(started(), com.torratix.dtcommon.ui.PushMsgFilterActivity.class);
        assertEquals("{\"url\":\"https://news.example/1\"}", push.getStringExtra("extra"));

        DtTabIndicator tabs = main.findViewById(R.id.mAlphaIndicator);
        ViewPager pager = main.findViewById(R.id.mViewPager);
        assertEquals("[乘车, 换乘, 碳生活, 我的]", AppTestSupport.texts(tabs).toString());
        assertTrue(redPoint(tabs, 3));
        assertFalse(redPoint(tabs, 1));
        // Both arrays are indexed by tab child, and child 2 maps to no page (-1, null). Clicking
        // children 1, 3, 4, 0 must select pages 1, 2, 3, 0; for example, child 3 must select page
        // 2, a CarbonFragment.
        Class<?>[] expected = {DynamicHomeFragment.class, TransferFragment.class, null, CarbonFragment.class, DynamicMoreFragment.class};
        int[] pages = {0, 1, -1, 2, 3};
        for (int tab : new int[]{1, 3, 4, 0}) {
            tabs.getChildAt(tab).performClick();
            AppTestSupport.settle(300);
            assertEquals(pages[tab], pager.getCurrentItem());
            // Only the class of the fragment getItem returns is compared.
            assertEquals(expected[tab], ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getClass());
        }
        // seen: the carbon tab's point stays off once the tab was opened
        assertFalse(redPoint(tabs, 3));

        main.onBackPressed(); // closes the advertisement overlay first
        assertNull(overlay(main));
        // The first back press after the overlay only shows the exit toast and keeps the activity
        // open; the next press finishes it.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aFreshStartLoadsTheHomeModulesAndTheCarbonPageOnFirstShow() {
        MainActivity main = openMain("");
        // The extra settle gives the home modules time to load after openMain's own wait.
        AppTestSupport.settle(1500);
        String s = AppTestSupport.screen(main);
        assertTrue(s, s.contains("附近公交") && s.contains("青松路口"));
        // The ride module's move_image must be visible on a fresh start.
        assertEquals(View.VISIBLE, main.findViewById(com.torratix.ride_ui.R.id.move_image).getVisibility());
        ((DtTabIndicator) main.findViewById(R.id.mAlphaIndicator)).getChildAt(3).performClick();
        AppTestSupport.settle(500);
        // Tab child 3 is pager page 2 because child 2 has no page. The carbon fragment is read
        // after its tab was shown for the first time.
        Fragment carbon = ((FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.mViewPager)).getAdapter()).getItem(2);
        WebView page = (WebView) ((ViewGroup) carbon.getView().findViewById(com.torratix.carbonlife.R.id.fl_webview)).getChildAt(0);
        // String.valueOf turns a null URL into "null", so the check fails with a message instead
        // of a NullPointerException.
        assertTrue(String.valueOf(Shadows.shadowOf(page).getLastLoadedUrl()), String.valueOf(Shadows.shadowOf(page).getLastLoadedUrl()).contains("carbonLife"));
    }

    @Test
    public void aFixAfterAStartWithoutOneIsUsedByTheNearbyListAndTheMapPicker() {
        System.setProperty("amap.location", "36.7925,119.9602"); // the user stands at 翠竹中学
        // The location property is cleared in finally, so the fixed position does not reach later
        // tests in the same JVM.
        try {
            AppTestSupport.backend();
            CategoryManager.openMain("", false, null);
            org.robolectric.android.controller.ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class, nextIntent()).setup();
            AppTestSupport.settle(2500);
            String s = AppTestSupport.screen(app.get());
            assertTrue(s, s.contains("附近公交, 青松路口")); // no permission: nearest to the city centre first
            // Location permission is granted only after the first load, which ran without it.
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
            // Replays the lifecycle from pause to resume on the same instance, so main's restart
            // and resume paths see the new permission and fix.
            app.pause().stop().restart().start().resume();
            AppTestSupport.settle(2500);
            s = AppTestSupport.screen(app.get());
            assertTrue(s, s.contains("附近公交, 翠竹中学"));

            ((DtTabIndicator) app.get().findViewById(R.id.mAlphaIndicator)).getChildAt(1).performClick();
            // click returns false until the label exists, so it is retried up to 20 times with 300
            // ms settles. The loop stops at the first successful click.
            for (int i = 0; i < 20 && !AppTestSupport.click(app.get().getWindow().getDecorView(), "添加常用地址"); i++) {
                AppTestSupport.settle(300); // the transfer tab loads on its first show
            }
            AppTestSupport.settle(300);
            // next follows the chain of opened screens: the search opened from main, then the map
            // picker opened from the search.
            Activity search = AppTestSupport.next(app.get());
            search.findViewById(com.torratix.selectposition.R.id.view_map_select_position).performClick();
            AppTestSupport.settle(300);
            Activity picker = AppTestSupport.next(search);
            AppTestSupport.settle(1500);
            // The picker must use the same property-supplied position the nearby list used.
            assertTrue(AppTestSupport.screen(picker), AppTestSupport.screen(picker).contains("翠竹中学附近"));
        } finally {
            System.clearProperty("amap.location");
        }
    }

    @Test
    public void theHomeTabTakesTheServersConfig() {
        // Edits, in place, the fifth entry (index 4) of homeConfig.content in the data backend()
        // returned. The finally block restores the title, so other tests do not see the change.
        JsonObject bus = AppTestSupport.backend().data.getAsJsonObject("homeConfig").getAsJsonArray("content").get(4).getAsJsonObject();
        bus.addProperty("title", "身边的公交");
        try {
            MainActivity main = openMain("");
            AppTestSupport.settle(1500);
            String s = AppTestSupport.screen(main);
            // The second check makes sure the server's title replaces the default one and is not
            // shown beside it.
            assertTrue(s, s.contains("身边的公交") && !s.contains("附近公交"));
        } finally {
            bus.addProperty("title", "附近公交");
        }
    }

    @Test
    public void advertisementOverlayThenCarbonGuideAndNoticeOnce() {
        MainActivity main = openMain("");
        // The overlay must already be attached to the decor view right after start, before any
        // click.
        AdvertisementView ad = overlay(main);
        assertNotNull(ad);
        ad.findViewById(R.id.iv_advertisement_close).performClick();
        assertNull(overlay(main));
        // Once the overlay is closed, the latest dialog must be the carbon guide, and it must be
        // showing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof CarbonGuideDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // NotificationDialog is an activity started by intent, and its title extra carries the
        // notice.
        Intent notice = find(started(), com.torratix.app.ui.NotificationDialog.class);
        assertTrue(notice.getStringExtra("title"), notice.getStringExtra("title").contains("春节期间部分线路调整"));
        Activity dialog = Robolectric.buildActivity(com.torratix.app.ui.NotificationDialog.class, notice).setup().get();
        assertTrue(AppTestSupport.screen(dialog).contains("春节期间部分线路调整"));
        // Once the dialog activity has been set up, AppConfig must record the notice as shown.
        assertTrue(AppConfig.getInstance().isNoticeShown());

        openMain("");
        // Because the notice is recorded as shown, a second start must not request the dialog
        // again.
        assertNull(find(started(), com.torratix.app.ui.NotificationDialog.class));
    }

    @Test
    public void mineTabShowsUnreadMessagesFromTheStart() {
        // All three flags are cleared first, so any red point afterwards comes from main's own
        // start-up.
        RedPointManager.getInstance().setUserMessageRedPoint(false);
        RedPointManager.getInstance().setNotificationRedPoint(false);
        RedPointManager.getInstance().setActivityMessageRedPoint(false);
        MainActivity main = openMain("");
        // the message centre was never opened: the notices and activities are unread
        assertTrue(redPoint(main.findViewById(R.id.mAlphaIndicator), 4));
        assertTrue(RedPointManager.getInstance().isNotificationRedPoint() && RedPointManager.getInstance().isActivityMessageRedPoint());
    }

    @Test
    public void payButtonOpensTheBusCode() {
        MainActivity main = openMain("");
        // Drains the intents queued at start, so find sees only what the pay click starts.
        started();
        main.findViewById(R.id.ifv_pay).performClick();
        AppTestSupport.settle(300);
        Intent pay = find(started(), com.torratix.buscode.ui.PayBusCodeActivity.class);
        // Only the presence of the x and y extras is checked, not their values.
        assertTrue(pay.hasExtra("x") && pay.hasExtra("y"));
    }

    @Test
    public void updateDialogDownloadsAndInstallsTheApk() throws Exception {
        openMain("");
        Intent update = find(started(), UpdateDialog.class);
        // The dialog is built from the intent main queued, so it carries the offered version.
        Activity dialog = Robolectric.buildActivity(UpdateDialog.class, update).setup().get();
        assertTrue(AppTestSupport.screen(dialog), AppTestSupport.screen(dialog).contains("发现新版本 9.9.0"));
        // no SD card: the download fails and may be retried
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_REMOVED);
        dialog.findViewById(com.torratix.app.R.id.dialog_yes).performClick();
        AppTestSupport.settle(1000);
        assertTrue(AppTestSupport.screen(dialog).contains("下载失败，请稍后重试"));
        // A failed download must not start an installer.
        assertNull(nextIntent());
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        dialog.findViewById(com.torratix.app.R.id.dialog_yes).performClick();
        AppTestSupport.settle(2000);
        // The retry with storage mounted must start an ACTION_VIEW intent with the APK MIME type.
        Intent install = nextIntent();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file sits at a fixed path under external storage, and its bytes must match the body
        // the backend served.
        File apk = new File(android.os.Environment.getExternalStorageDirectory(), "HZPubTrans/HZPubTrans.apk");
        assertEquals("APK stand-in 9.9.0", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void anIgnoredVersionIsNotOfferedAgain() {
        openMain("");
        Activity dialog = Robolectric.buildActivity(UpdateDialog.class, find(started(), UpdateDialog.class)).setup().get();
        // dialog_no finishes the dialog and ignores this version, so the next start must not
        // request UpdateDialog.
        dialog.findViewById(com.torratix.app.R.id.dialog_no).performClick();
        assertTrue(dialog.isFinishing());
        openMain("");
        assertNull(find(started(), UpdateDialog.class));
    }
}
