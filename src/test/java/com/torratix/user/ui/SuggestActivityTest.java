/*
 * Robolectric tests of the feedback flow against the backend. The first test shows the Mine
 * fragment (index 4 of FragmentFactory) and clicks its feedback row. It then builds each following
 * screen from the intent the previous one started: the type list, the submit form with two
 * generated PNGs, and, after the stored record is edited into an answered one, the detail screen
 * and a follow-up question. The second test opens the submit form directly through
 * CategoryManager.sendFeedback with a screenshot and checks that blank text shows a toast and
 * sends nothing. png and started are the helpers the tests share.
 */
package com.torratix.user.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.midanor.publictransport.AppTestSupport;
import com.torratix.dtcommon.bean.FeedbackType;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.utils.SpUtils;
import com.torratix.main.fragment.FragmentFactory;
import com.torratix.user.R;
import com.yancy.imageselector.ImageSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback from the Mine tab row: pick a type, submit with two pictures, read the answer, ask again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class SuggestActivityTest {

    /**
     * Writes an 8x8 ARGB_8888 bitmap as a PNG of quality 100 into the app cache directory and
     * returns its path. Reusing a name overwrites the earlier file.
     */
    private static String png(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    /**
     * An intent started through the application context is recorded on the application, not on the
     * activity, so the lookup falls back to it. The result is null if neither recorded one.
     */
    private static Intent started(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        return i != null ? i : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void submitWithTwoImagesThenDetailShowsAnswerAndFollowUp() throws Exception {
        BackendServer backend = AppTestSupport.backend();
        SpUtils.putString("user_token", "tok-7f3a9c0e5b2d4e81a6c3b9d0e2f4a617");
        FragmentFactory factory = new FragmentFactory();
        factory.createFragments();
        Fragment mine = factory.getFragment(4);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        // A long settle lets the Mine tab finish its network loads before its rows are clicked.
        AppTestSupport.settle(5000);
        assertTrue(AppTestSupport.click(host.getWindow().getDecorView(), "意见反馈"));
        // The controller is kept so that the list can be paused and resumed later to reload it.
        ActivityController<SuggestActivity> listC = Robolectric.buildActivity(SuggestActivity.class, started(host)).setup();
        SuggestActivity list = listC.get();

        assertTrue(AppTestSupport.screen(list), AppTestSupport.click(list.getWindow().getDecorView(), "软件故障"));
        Activity submit = AppTestSupport.next(list);
        assertTrue(AppTestSupport.screen(submit), AppTestSupport.screen(submit).contains("软件定位不准"));
        submit.findViewById(R.id.tv_add_image).performClick();
        // The add-image button must start the picker for a result; its class is checked next.
        Intent picker = shadowOf(submit).getNextStartedActivityForResult().intent;
        assertEquals(ImageSelectorActivity.class.getName(), picker.getComponent().getClassName());
        // Returns two real files as EXTRA_RESULT, shaped as the picker's answer.
        shadowOf(submit).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                ImageSelectorActivity.EXTRA_RESULT, new ArrayList<>(Arrays.asList(png("a.png"), png("b.png")))));
        ((EditText) submit.findViewById(R.id.et_content)).setText("8路到站时间不准");
        submit.findViewById(R.id.tv_submit).performClick();
        AppTestSupport.settle(5000);
        assertTrue(submit.isFinishing());

        JsonObject stored = null;
        // The list is locked while it is scanned, since the server may add to it from its own
        // thread.
        synchronized (backend.stored) {
            for (JsonObject f : backend.stored) {
                // The last matching record wins. If none matches, stored stays null and the next
                // assertion throws.
                if ("8路到站时间不准".equals(f.get("content").getAsString())) {
                    stored = f;
                }
            }
        }
        // typeStr joins the category "软件" and the picked type with "-".
        assertEquals("软件-软件故障", stored.get("typeStr").getAsString());
        assertEquals(2, stored.getAsJsonArray("image").size());
        // the service desk answers
        JsonObject answer = new JsonObject();
        answer.addProperty("content", "已转交技术同事处理");
        answer.addProperty("createTime", System.currentTimeMillis());
        // The record is edited in place. The server keeps this same object in its list, so later
        // answers carry the reply and the status values set here.
        stored.getAsJsonArray("replys").add(answer);
        stored.addProperty("status", 1);
        stored.addProperty("replyStatus", 1);

        // Pausing and resuming makes the list reload, so the answered record is shown.
        listC.pause().resume();
        AppTestSupport.settle(3000);
        ((LinearLayout) list.findViewById(R.id.ll_my_feedback)).getChildAt(0).performClick();
        ActivityController<SuggestDetailActivity> detailC = Robolectric.buildActivity(SuggestDetailActivity.class, started(list)).setup();
        try {
            SuggestDetailActivity detail = detailC.get();
            AppTestSupport.settle(3000);
            String screen = AppTestSupport.screen(detail);
            assertTrue(screen, screen.contains("8路到站时间不准") && screen.contains("已转交技术同事处理") && screen.contains("还有问题？继续追问"));
            // Opening the detail must move the status on the backend from the 1 set above to 2.
            assertEquals(2, stored.get("status").getAsInt());

            detail.findViewById(R.id.rl_ask_tip).performClick();
            AppTestSupport.settle(200);
            // The ask tip opens a dialog, and the latest dialog shown is that one.
            Dialog ask = ShadowDialog.getLatestDialog();
            ((EditText) ask.findViewById(R.id.et_asked)).setText("今天又晚了十分钟");
            ask.findViewById(R.id.tv_submit).performClick();
            AppTestSupport.settle(3000);
            screen = AppTestSupport.screen(detail);
            assertTrue(screen, screen.contains("已转交技术同事处理") && screen.contains("今天又晚了十分钟"));
        } finally {
            // The detail screen is torn down in finally, even when an assertion fails.
            detailC.pause().stop().destroy();
        }
    }

    @Test
    public void screenshotFeedbackCarriesThePictureAndEmptyTextIsNotSent() throws Exception {
        BackendServer backend = AppTestSupport.backend();
        SpUtils.putString("user_token", "tok-7f3a9c0e5b2d4e81a6c3b9d0e2f4a617");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The screenshot path is passed along with the type, and the form counts it as
        // "已添加1/3张图片".
        CategoryManager.sendFeedback(new FeedbackType("软件", "其他", "如果找不到您的问题分类，这里会是个好的地方"), png("shot.png"));
        Activity submit = AppTestSupport.next(host);
        assertTrue(AppTestSupport.screen(submit), AppTestSupport.screen(submit).contains("已添加1/3张图片"));
        // The size is read first, so that a rejected submit can be shown to add no record.
        int before = backend.stored.size();
        ((EditText) submit.findViewById(R.id.et_content)).setText("   ");
        submit.findViewById(R.id.tv_submit).performClick();
        AppTestSupport.settle(1500);
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        assertEquals(before, backend.stored.size());
        assertTrue(!submit.isFinishing());
    }
}
