package com.torratix.user.ui;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;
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

/** J46: the settings screen with AccountPresenter: ring type stored on the backend, log out. */
@RunWith(RobolectricTestRunner.class)
public class SystemSettingActivityTest {

    @Test
    public void picksSystemRingtoneThenLogsOut() {
        AppTestSupport.backend();
        SpUtils.putString("user_token", "tok-7f3a9c0e5b2d4e81a6c3b9d0e2f4a617");
        SpUtils.putString("deviceId", "dev-settings");
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CategoryManager.openSettingsPage(from, 1);
        Activity settings = AppTestSupport.next(from);
        AppTestSupport.settle(3000);
        assertTrue(AppTestSupport.screen(settings), AppTestSupport.screen(settings).contains("小云铃声"));

        settings.findViewById(com.torratix.user.R.id.pev_remindType).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, 0, 0);
        AppTestSupport.settle(3000);
        assertTrue(AppTestSupport.screen(settings), AppTestSupport.screen(settings).contains("系统铃声"));
        assertEquals(5, SpUtils.getInt("remind_type", 0));

        settings.findViewById(com.torratix.user.R.id.tv_logout).performClick();
        assertEquals("", SpUtils.getString("user_token", ""));
        assertTrue(settings.isFinishing());
    }
}
