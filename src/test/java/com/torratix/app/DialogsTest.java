/*
 * Robolectric tests of two dialog-style activities. GlobalDialog is built with a title, content
 * and an activity class name as path. The test registers on the default EventBus so onAnswer
 * records the flag of each posted GlobalDialogEvent. No must close without starting anything, yes
 * must start the path's class, and the answers must be false then true. NotificationDialog must
 * show its title extra and close on yes.
 */
package com.torratix.app;

import android.app.Activity;
import android.content.Intent;

import com.midanor.publictransport.AppTestSupport;
import com.torratix.app.ui.GlobalDialog;
import com.torratix.app.ui.NotificationDialog;
import com.torratix.dtcommon.event.GlobalDialogEvent;
import com.torratix.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The confirm dialog and the notification prompt. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * onAnswer appends to this list while the test is registered, so its order is the order of the
     * answers.
     */
    private final List<Boolean> answers = new ArrayList<>();

    @Subscribe
    public void onAnswer(GlobalDialogEvent event) {
        answers.add(event.isShow());
    }

    /**
     * path is a fully qualified activity class name, which the yes button is expected to start.
     */
    private Activity dialog(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GlobalDialog.class)
                .putExtra("title", "提示").putExtra("content", "确定前往？").putExtra("path", path);
        return Robolectric.buildActivity(GlobalDialog.class, intent).setup().get();
    }

    @Test
    public void confirmDialogPostsTheAnswerAndYesOpensItsPath() {
        // The test registers before either dialog is built, so both answers are recorded.
        EventBus.getDefault().register(this);
        Activity no = dialog(MainActivity.class.getName());
        assertTrue(AppTestSupport.screen(no), AppTestSupport.screen(no).contains("确定前往？"));
        no.findViewById(R.id.dialog_no).performClick();
        assertTrue(no.isFinishing());
        assertNull(Shadows.shadowOf(no).getNextStartedActivity());

        Activity yes = dialog(MainActivity.class.getName());
        yes.findViewById(R.id.dialog_yes).performClick();
        // The started intent names MainActivity, the class passed as path.
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(yes).getNextStartedActivity().getComponent().getClassName());
        assertTrue(yes.isFinishing());
        EventBus.getDefault().unregister(this);
        // The list holds false from the no button, then true from yes.
        assertEquals(List.of(false, true), answers);
    }

    @Test
    public void notificationPromptShowsItsTitleAndCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationDialog.class).putExtra("title", "开启通知，到站提醒不错过");
        Activity prompt = Robolectric.buildActivity(NotificationDialog.class, intent).setup().get();
        assertTrue(AppTestSupport.screen(prompt).contains("开启通知，到站提醒不错过"));
        prompt.findViewById(R.id.dialog_yes).performClick();
        assertTrue(prompt.isFinishing());
    }
}
