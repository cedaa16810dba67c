/*
 * Robolectric tests of the app's start under its own Application class. The first test checks that
 * start-up stores the flavour, tracks the front activity, logs the analytics pre-init and sets up
 * the router. The second starts the manifest's launcher and checks that it shows the consent
 * dialog; agreeing stores consent and opens the guide. The third checks that refusing shows a
 * reminder, which can reopen the agreement or exit without storing consent or starting a screen.
 * clickText drives the dialogs by their text, and AppTestSupport lets queued work run between
 * steps.
 */
package com.midanor.publictransport;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.midanor.publictransport.app.DtApplication;
import com.torratix.app.ui.SplashActivity;
import com.torratix.dtcommon.app.BaseApplication;
import com.torratix.dtcommon.manager.AppConfig;
import com.torratix.dtcommon.utils.SpUtils;
import com.torratix.guide.ui.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The app's start as a user runs it: the manifest's own Application and launcher, the screens it
 * reaches (build/start.sh runs this test).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DtApplication.class)
public class AppStartTest {

    /** Clicks the first view showing exactly this text. */
    static boolean clickText(android.view.View v, String text) {
        // The search is depth-first, and the first TextView whose text matches exactly wins. Its
        // performClick result is returned, so a view with no listener of its own reports false.
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) {
            return v.performClick();
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                // The search stops at the first subtree that clicked, so later matches are never
                // clicked.
                if (clickText(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void applicationStartSetsUpConfigScreenTrackingAnalyticsAndRouter() {
        // Config(application) makes Robolectric run DtApplication's onCreate, so the checks below
        // see its start-up work.
        assertEquals(DtApplication.class, RuntimeEnvironment.getApplication().getClass());
        assertEquals(PublicTransportBuildConfig.FLAVOR, AppConfig.getInstance().getFlavor());
        // the screen in front is tracked from the start
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        assertSame(screen, BaseApplication.getTopActivity());
        // Umeng's pre-init with the flavour's key
        assertTrue(ShadowLog.getLogsForTag("UMConfigure").stream()
                .anyMatch(l -> l.msg.equals("preInit appKey=" + AppConfig.getInstance().getUmengKey() + " channel=Channel ID")));
        // the router is set up: a path builds a postcard
        assertEquals("/app/main", ARouter.getInstance().build("/app/main").getPath());
    }

    @Test
    public void launcherAsksConsentThenOpensTheFirstRunGuide() throws Exception {
        // Points the app's base URL and gateway at the local backend before the launcher can make
        // a request.
        AppTestSupport.backend();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher is found through the manifest rather than named in the test; get(0) throws
        // if none is declared.
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, main).setup().get();
        // Lets 300 ms of looper time pass, in 50 ms steps, before the screen is read.
        AppTestSupport.settle(300);
        String first = AppTestSupport.screen(splash);
        // Printed so that a failing run shows what the screen held.
        System.out.println("SCREEN " + first);
        assertTrue(first, first.contains("用户协议与隐私政策"));

        // The consent dialog is the latest dialog, so its decor view is searched for the agree
        // button.
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意"));
        // A longer wait lets the work started by agreeing finish before the stored flag and the
        // next screen are checked.
        AppTestSupport.settle(2500);
        // The default false makes this fail unless agreeing wrote true.
        assertTrue(SpUtils.getBoolean("show_agreement", false));
        // Takes the screen the splash started, or else the one the application started.
        Activity next = AppTestSupport.next(splash);
        System.out.println("SCREEN " + AppTestSupport.screen(next));
        assertEquals(GuideActivity.class, next.getClass());
    }

    @Test
    public void refusingConsentPromptsAgainOrExits() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Refusing shows a reminder, which becomes the latest dialog.
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不同意"));
        String prompt = AppTestSupport.screen(splash);
        assertTrue(prompt, prompt.contains("您需要同意《用户协议》和《隐私政策》后才能使用本应用。"));

        // Viewing again brings the agreement back, and a second refusal offers the exit button.
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "再次查看"));
        assertTrue(AppTestSupport.screen(splash).contains("用户协议与隐私政策"));
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不同意"));
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出应用"));
        // Exiting finishes the splash, leaves consent unstored and starts no other screen.
        assertTrue(splash.isFinishing());
        assertFalse(SpUtils.getBoolean("show_agreement", false));
        assertNull(Shadows.shadowOf(splash).getNextStartedActivity());
    }
}
