package com.torratix.mine.ui;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.midanor.publictransport.AppTestSupport;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.utils.SpUtils;
import com.torratix.main.fragment.FragmentFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J45: the Mine tab (tab 4 of the main screen) built from configMine.json. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class DynamicMoreFragmentTest {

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
        AppTestSupport.backend();
        SpUtils.putString("user_token", "tok-7f3a9c0e5b2d4e81a6c3b9d0e2f4a617");
        SpUtils.putString("user_nickname", "小青");
        Activity host = hostTab4();
        String screen = AppTestSupport.screen(host);
        System.out.println("SCREEN " + screen);
        assertTrue(screen, screen.contains("小青") && screen.contains("12碳币") && screen.contains("我的卡包")
                && screen.contains("常用地址") && screen.contains("关于我们"));

        assertTrue(AppTestSupport.click(host.getWindow().getDecorView(), "关于我们"));
        Intent next = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CategoryManager.ABOUT, next.getComponent().getClassName());

        host.findViewById(com.torratix.mine.R.id.iv_scan).performClick();
        Activity scanner = AppTestSupport.next(host);
        assertEquals("com.torratix.dtcommon.ui.DtCapureActivity", scanner.getClass().getName());
    }
}
