/*
 * Checks that the auth-info screen, started with a name and an ID number as extras, shows the name
 * masked and the ID number in full, and that its back button finishes it.
 */
package com.torratix.mine.ui;

import android.app.Activity;
import android.content.Intent;

import com.midanor.publictransport.AppTestSupport;
import com.torratix.dtcommon.manager.CategoryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/** The real-name info screen, opened with the extras CategoryManager.inject fills in. */
@RunWith(RobolectricTestRunner.class)
public class AuthInfoActivityTest {

    @Test
    public void showsMaskedNameAndIdNumberAndBackCloses() {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), CategoryManager.AUTH_REQUEST)
                .putExtra("realName", "张三丰").putExtra("idCard", "370283199001011234");
        // setup() runs the whole start-up sequence, so the extras have already been read and shown
        // when the text is taken.
        Activity screen = Robolectric.buildActivity(AuthInfoActivity.class, intent).setup().get();
        String shown = AppTestSupport.screen(screen);
        // The full name must be absent, so a screen showing both the masked and the unmasked name
        // still fails; the whole screen text is the failure message.
        assertTrue(shown, shown.contains("张**") && shown.contains("370283199001011234") && !shown.contains("张三丰"));
        // ifv_back comes from the mine module's R, and its click must finish this screen, not
        // start another one.
        screen.findViewById(com.torratix.mine.R.id.ifv_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
