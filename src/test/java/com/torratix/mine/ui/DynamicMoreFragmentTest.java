/*
 * Drives the Mine tab under Robolectric. Every test first calls AppTestSupport.backend(). Some
 * tests then store a token, and one a nickname, through SpUtils before hostTab4 builds the tab, so
 * the tab can read them from its first load. Taps find views by their visible text through
 * AppTestSupport.click. The screen each tap opens is read either from the application's queue of
 * started intents or, for screens started for a result, through AppTestSupport.next. The tourist
 * test chains two started screens per round and feeds the sign-in screen's result code back by
 * hand, as the system would.
 */
package com.torratix.mine.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.midanor.publictransport.AppTestSupport;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.utils.SpUtils;
import com.torratix.main.fragment.FragmentFactory;
import com.torratix.user.ui.SystemSettingActivity;
import com.torratix.user.ui.SystemSettingActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Mine tab (tab 4 of the main screen) built from configMine.json. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class DynamicMoreFragmentTest {

    /**
     * createFragments must run before getFragment(4) is called. commitNow attaches the fragment at
     * once, so its views exist when this returns, and settle(5000) gives its loading time to
     * finish before any assertion.
     */
    static Activity hostTab4() {
        FragmentFactory factory = new FragmentFactory();
        factory.createFragments();
        Fragment mine = factory.getFragment(4);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        AppTestSupport.settle(5000);
        return host;
    }

    @Test
    public void signedInUserSeesCardCoinsIconsAndListThenOpensAboutAndScanner() {
        // The backend is prepared before the token and the tab, so the tab's first requests
        // already reach it.
        AppTestSupport.backend();
        SpUtils.putString("user_token", "tok-7f3a9c0e5b2d4e81a6c3b9d0e2f4a617");
        SpUtils.putString("user_nickname", "小青");
        Activity host = hostTab4();
        String screen = AppTestSupport.screen(host);
        System.out.println("SCREEN " + screen);
        // The nickname stored above must appear along with the coin count, the two list entries
        // and 关于我们; the whole screen text is the failure message.
        assertTrue(screen, screen.contains("小青") && screen.contains("12碳币") && screen.contains("我的卡包")
                && screen.contains("常用地址") && screen.contains("关于我们"));

        // click returns a boolean that is asserted, so a tap that found nothing fails here rather
        // than at the intent check.
        assertTrue(AppTestSupport.click(host.getWindow().getDecorView(), "关于我们"));
        // getNextStartedActivity removes the intent it returns from the queue, so the scanner
        // start below is not confused with this one.
        Intent next = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CategoryManager.ABOUT, next.getComponent().getClassName());

        // The scan icon is clicked by id, and the activity it starts must be the capture screen
        // named by its full class name.
        host.findViewById(com.torratix.mine.R.id.iv_scan).performClick();
        Activity scanner = AppTestSupport.next(host);
        assertEquals("com.torratix.dtcommon.ui.DtCapureActivity", scanner.getClass().getName());
    }

    /**
     * Takes the next intent queued on the application and removes it, or returns null when nothing
     * was started.
     */
    private static Intent nextStarted() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A tourist's 登录/注册 reaches the sign-in rows; loginForResult answers refused, then signed in. */
    @Test
    public void touristSignInReachesTheSignInRowsAndAnswersTheCaller() {
        AppTestSupport.backend();
        Activity host = hostTab4();
        // With no token stored, the card offers 登录/注册, and tapping it must open a screen whose
        // text contains 微信.
        assertTrue(AppTestSupport.click(host.getWindow().getDecorView(), "登录/注册"));
        Activity login = AppTestSupport.next(host);
        assertTrue(AppTestSupport.screen(login), AppTestSupport.screen(login).contains("微信"));

        // Answers are kept in arrival order, so the final check also proves which round produced
        // which answer.
        List<Boolean> answers = new ArrayList<>();
        for (int round = 0; round < 2; round++) {
            // Each subscription starts a page from host, and that page starts the sign-in screen,
            // which is why next is called twice per round.
            CategoryManager.loginForResult().subscribe(result -> answers.add(result.isSuccess()));
            Activity page = AppTestSupport.next(host);
            login = AppTestSupport.next(page);
            // Round 0 only taps the pev_wechat row and settles, so no sign-in happens. Round 1
            // completes one through SystemSettingActivityTest's helper.
            if (round == 0) {
                login.findViewById(com.torratix.user.R.id.pev_wechat).performClick(); // the WeChat stand-in refuses
                AppTestSupport.settle(500);
            } else {
                SystemSettingActivityTest.signInWithWechat((SystemSettingActivity) login, "wx-open-i13-1");
            }
            // Backing out sets the sign-in screen's result code. That code is then delivered to
            // the page as the result of its own start, and the page answers the subscriber from
            // it.
            login.onBackPressed();
            // The result data is passed as null, so only the result code carries the outcome.
            Shadows.shadowOf(page).receiveResult(Shadows.shadowOf(page).getNextStartedActivityForResult().intent,
                    Shadows.shadowOf(login).getResultCode(), null);
        }
        // The refused round must yield false and the signed-in round true, in that order.
        assertEquals(Arrays.asList(false, true), answers);
    }

    /** The icon grid's 设置 entry opens the settings screen through its app link. */
    @Test
    public void settingsEntryOpensSystemSettings() {
        AppTestSupport.backend();
        Activity host = hostTab4();
        // The 设置 entry starts its intent through an app link rather than a class. The test
        // therefore resolves the intent with the package manager and compares the name of the
        // matched activity.
        assertTrue(AppTestSupport.click(host.getWindow().getDecorView(), "设置"));
        assertEquals(CategoryManager.SETTINGS, RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(nextStarted(), 0).activityInfo.name);
    }

    /** 我的卡包 and 常用地址 open their web pages. */
    @Test
    public void cardsAndPlacesOpenTheirWebPages() {
        AppTestSupport.backend();
        SpUtils.putString("user_token", "tok-7f3a9c0e5b2d4e81a6c3b9d0e2f4a617");
        View root = hostTab4().getWindow().getDecorView();
        // Each pair is an entry's label and the suffix its URL must end with. One intent is
        // drained per tap, so each check sees only its own start.
        for (String[] entry : new String[][]{{"我的卡包", "h5/cards"}, {"常用地址", "h5/places"}}) {
            assertTrue(entry[0], AppTestSupport.click(root, entry[0]));
            Intent web = nextStarted();
            assertEquals(CategoryManager.WEB, web.getComponent().getClassName());
            // The page address travels in the mUrl extra of the web screen's intent.
            assertTrue(web.getStringExtra("mUrl"), web.getStringExtra("mUrl").endsWith(entry[1]));
        }
    }

    /** Tapping the coin count on the user card opens the carbon page. */
    @Test
    public void coinCountOpensTheCarbonPage() {
        AppTestSupport.backend();
        SpUtils.putString("user_token", "tok-7f3a9c0e5b2d4e81a6c3b9d0e2f4a617");
        Activity host = hostTab4();
        assertTrue(AppTestSupport.click(host.getWindow().getDecorView(), "12碳币"));
        // Settling lets the tap's handling start the page before the queue is read.
        AppTestSupport.settle(500);
        Intent web = nextStarted();
        assertEquals(CategoryManager.WEB, web.getComponent().getClassName());
        // The URL is compared with the value held by AppConfig rather than a literal, so the check
        // follows whatever is configured.
        assertEquals(com.torratix.dtcommon.manager.AppConfig.getInstance().getCarbonLifeUrl(), web.getStringExtra("mUrl"));
    }
}
