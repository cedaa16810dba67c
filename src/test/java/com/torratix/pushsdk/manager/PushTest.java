/*
 * Checks push handling after InitTool.initSDKNotNeedPermission has run. A notification message
 * carrying a sound extra must set the music stream volume. A tapped go_custom message must open
 * PushMsgFilterActivity, which then starts a page whose mUrl is the url from the message's custom
 * JSON.
 */
package com.torratix.pushsdk.manager;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.torratix.dtcommon.ui.PushMsgFilterActivity;
import com.torratix.dtcommon.utils.InitTool;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;

/** Push after the splash's init: a reminder plays its sound, a tapped message opens its page. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void reminderSetsTheVolumeAndATapOpensTheMessagesPage() {
        Application app = RuntimeEnvironment.getApplication();
        // Init runs before the agent is fetched, so the message and click handlers used below are
        // the ones it set up.
        InitTool.initSDKNotNeedPermission(app);
        PushAgent agent = PushAgent.getInstance(app);

        UMessage reminder = new UMessage();
        reminder.display_type = UMessage.DISPLAY_TYPE_NOTIFICATION;
        reminder.extra.put("sound", "getoff");
        // The handler is called directly, outside any notification delivery, and the volume is
        // read right after it returns.
        agent.getMessageHandler().handleMessage(app, reminder);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // The expected volume is two thirds of the maximum, using integer division: a maximum of
        // 15 gives 15 * 2 / 3 = 10.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 2 / 3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        UMessage tapped = new UMessage();
        tapped.after_open = "go_custom";
        tapped.custom = "{\"url\":\"https://news.example/2\"}";
        agent.getNotificationClickHandler().handleMessage(app, tapped);
        // The click handler starts the filter screen through the application, so the intent is
        // read from the application's queue.
        Intent filter = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(PushMsgFilterActivity.class.getName(), filter.getComponent().getClassName());
        // Starting the filter with that intent makes it start the next page, whose mUrl must equal
        // the url in the custom JSON.
        Robolectric.buildActivity(PushMsgFilterActivity.class, filter).setup();
        assertEquals("https://news.example/2", Shadows.shadowOf(app).getNextStartedActivity().getStringExtra("mUrl"));
    }
}
