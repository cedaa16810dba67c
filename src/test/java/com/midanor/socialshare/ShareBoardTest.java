/*
 * Robolectric tests of the share board. ShareBuilder starts RxShareActivity through the
 * application context, and board takes that intent and builds the activity from it. The tests then
 * click entries in the board's dialog by their text. Copying must put the page url on the
 * clipboard, finish the board and emit no share result. Scanning must add the scan fragment. close
 * tears down the built board after each test.
 */
package com.midanor.socialshare;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midanor.publictransport.AppTestSupport;
import com.torratix.dtcommon.bean.H5ShareBean;
import com.torratix.dtcommon.impl.H5ShareImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

/** The share board opened by ShareBuilder (both call forms): copy and scan. */
@RunWith(RobolectricTestRunner.class)
public class ShareBoardTest {

    /**
     * Unlike AppTestSupport.click, this skips no hidden views and does not climb to a clickable
     * parent. The matching TextView must therefore hold the listener itself.
     */
    static boolean click(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v.performClick();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (click(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * Holds the controller of this test's board so close can take it through teardown; it is null
     * when no board was built.
     */
    private org.robolectric.android.controller.ActivityController<RxShareActivity> shown;

    Activity board() {
        // The share is started from the application context, so its intent is recorded on the
        // application's shadow.
        Intent i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails early if the share started anything other than the board.
        assertEquals(RxShareActivity.class.getName(), i.getComponent().getClassName());
        shown = Robolectric.buildActivity(RxShareActivity.class, i).setup();
        return shown.get();
    }

    /** A screen left open stays the app's top activity for the next test class. */
    @org.junit.After
    public void close() {
        // Runs pause, stop and destroy in that order, as a real teardown would.
        if (shown != null) shown.pause().stop().destroy();
    }

    @Test
    public void copyPutsThePageLinkOnTheClipboardAndCountsNoShare() {
        Context ctx = RuntimeEnvironment.getApplication();
        // The bean carries a title and a url, and only the url is expected on the clipboard.
        H5ShareBean bean = new com.google.gson.Gson().fromJson("{\"title\":\"周末\",\"url\":\"https://h5.example/a\"}", H5ShareBean.class);
        List<Boolean> results = new ArrayList<>();
        // Each emitted share result is collected, and for a copy the list must stay empty.
        new ShareBuilder().setShowTitle(false).setShareInfo(new H5ShareImpl(bean)).share(ctx).subscribe(results::add);
        Activity a = board();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        String texts = AppTestSupport.texts(sheet).toString();
        assertTrue(texts, texts.contains("复制链接") && texts.contains("扫一扫"));
        assertTrue(click(sheet, "复制链接"));
        // Lets 200 ms of posted work run before the clipboard and finishing are checked.
        AppTestSupport.settle(200);
        ClipboardManager cm = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://h5.example/a", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(a.isFinishing());
        assertTrue("a copy is no share", results.isEmpty());
    }

    @Test
    public void scanShowsTheScanCard() {
        List<Boolean> listened = new ArrayList<>();
        // This is the second call form, show with a listener; only the scan fragment is checked,
        // not what the listener receives.
        new ShareBuilder().setCarbonShare(true).setListener(listened::add).show(RuntimeEnvironment.getApplication()).subscribe();
        RxShareActivity a = (RxShareActivity) board();
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "扫一扫"));
        AppTestSupport.settle(200);
        // The scan card is the fragment tagged scan in the board's fragment manager.
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("scan"));
    }
}
