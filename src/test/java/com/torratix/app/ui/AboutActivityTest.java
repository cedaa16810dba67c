/*
 * Drives the About page from the intent that CategoryManager.startAbout queues, then checks each
 * tappable row in turn against the local backend started by AppTestSupport.backend. Each click
 * queues one started activity that next() pops, so every click is followed by one next() call that
 * reads its "mUrl" extra or its component.
 */
package com.torratix.app.ui;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.midanor.publictransport.AppTestSupport;
import com.torratix.app.R;
import com.torratix.dtcommon.manager.CategoryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The About page as the Mine tab opens it (CategoryManager.startAbout). */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /**
     * Pops the oldest activity start recorded on the application's shadow, or null when none is
     * queued, so a row that started nothing fails at the following getStringExtra call.
     */
    static Intent next() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void showsVersionCopiesPhoneOpensLinksAndChecksVersion() {
        AppTestSupport.backend();
        CategoryManager.startAbout();
        Activity about = Robolectric.buildActivity(AboutActivity.class, next()).setup().get();
        String screen = AppTestSupport.screen(about);
        System.out.println("SCREEN " + screen);
        assertTrue(screen, screen.contains("版本 V1.2.3"));

        about.findViewById(R.id.pev_contact_information).performClick();
        ClipboardManager clip = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("400-000-0000", clip.getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());

        about.findViewById(R.id.pev_about_user_agree).performClick();
        assertTrue(next().getStringExtra("mUrl").contains("/article?id=19"));
        about.findViewById(R.id.pev_about_privacy).performClick();
        assertTrue(next().getStringExtra("mUrl").contains("/privacy/"));

        about.findViewById(R.id.tv_netallow).performClick();
        assertEquals("https://beian.miit.gov.cn/", next().getStringExtra("mUrl"));

        // The header button's version check goes through the backend, so the test settles 1500 ms
        // before it expects the update dialog to carry the server's version.
        about.findViewById(R.id.tv_headerRight).performClick();
        AppTestSupport.settle(1500);
        Intent update = next();
        assertEquals(UpdateDialog.class.getName(), update.getComponent().getClassName());
        assertEquals("9.9.0", update.getStringExtra("version"));
    }
}
