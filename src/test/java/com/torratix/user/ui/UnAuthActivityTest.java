/*
 * Robolectric test that a saved WeChat uid makes the settings WeChat row open UnAuthActivity, and
 * that confirming its dialog clears the uid through the backend and finishes that screen.
 */
package com.torratix.user.ui;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.midanor.publictransport.AppTestSupport;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Un-authorising WeChat from the settings screen, confirmed in the dialog, done on the backend. */
@RunWith(RobolectricTestRunner.class)
public class UnAuthActivityTest {

    @Test
    public void boundWechatRowOpensUnAuthWhichUnbindsAfterConfirm() {
        AppTestSupport.backend();
        SpUtils.putString("user_token", "tok-7f3a9c0e5b2d4e81a6c3b9d0e2f4a617");
        // A non-empty uid is what makes the WeChat row lead to UnAuthActivity instead of a
        // sign-in.
        SpUtils.putString("user_wechatuid", "wx-open-7");
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CategoryManager.openSettingsPage(from, 1);
        Activity settings = AppTestSupport.next(from);
        settings.findViewById(com.torratix.user.R.id.pev_wechat).performClick();
        Activity unauth = AppTestSupport.next(settings);
        assertEquals(UnAuthActivity.class, unauth.getClass());

        unauth.findViewById(com.torratix.user.R.id.lv_unauth).performClick();
        // Finds the confirm button in the dialog by its text "确定" and clicks it.
        assertTrue(AppTestSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // The settle lets the backend answer the unbind before the cleared uid is checked.
        AppTestSupport.settle(3000);
        assertEquals("", SpUtils.getString("user_wechatuid", ""));
        assertTrue(unauth.isFinishing());
    }
}
