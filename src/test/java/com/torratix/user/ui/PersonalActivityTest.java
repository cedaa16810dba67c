/*
 * Robolectric tests of the personal info screen, reached through CategoryManager.startLogin with a
 * token already saved in SpUtils. The first test checks the profile and common places loaded from
 * the backend, edits the nickname, and feeds the edit result back to the personal screen. The
 * second picks a place on the map screen, returns it as the activity result, and then checks that
 * the same place also shows in the history list of the transfer tab fragment. Both need
 * AppTestSupport.backend() to run first, and both use settle calls to let network answers arrive.
 */
package com.torratix.user.ui;

import android.app.Activity;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.midanor.publictransport.AppTestSupport;
import com.torratix.dtcommon.manager.CategoryManager;
import com.torratix.dtcommon.skin.LocationManager;
import com.torratix.dtcommon.utils.SpUtils;
import com.torratix.homemap.ui.MapScreensTest;
import com.torratix.main.fragment.FragmentFactory;
import com.torratix.selectposition.ui.MapSelectPositionActivity;
import com.torratix.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Personal info from the Mine tab user card (signed in): profile, common places, nickname edit. */
@RunWith(RobolectricTestRunner.class)
public class PersonalActivityTest {

    @Test
    public void showsProfileAndPlacesThenRenames() {
        AppTestSupport.backend();
        // With a token stored, startLogin leads to the personal screen; the check below looks for
        // "PersonalActivity" in the screen text.
        SpUtils.putString("user_token", "tok-7f3a9c0e5b2d4e81a6c3b9d0e2f4a617");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CategoryManager.startLogin();
        Activity personal = AppTestSupport.next(host);
        AppTestSupport.settle(3000);
        String shown = AppTestSupport.screen(personal);
        // Every expected text comes from the backend data for this token, so changing that data
        // breaks this check.
        assertTrue(shown, shown.contains("PersonalActivity") && shown.contains("小青") && shown.contains("13800000007")
                && shown.contains("家：枫林小区") && shown.contains("公司：新城管委") && shown.contains("去认证"));

        personal.findViewById(R.id.pev_nickname).performClick();
        Activity edit = AppTestSupport.next(personal);
        ((EditText) edit.findViewById(R.id.et_value)).setText("青青");
        edit.findViewById(R.id.tv_save).performClick();
        AppTestSupport.settle(3000);
        // Save must finish the edit screen with RESULT_OK and write the new name to
        // "user_nickname" in SpUtils.
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("青青", SpUtils.getString("user_nickname", ""));
        // Robolectric does not deliver results by itself. The test hands the personal screen its
        // own request intent with RESULT_OK, after which the new name must be shown.
        shadowOf(personal).receiveResult(shadowOf(personal).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(AppTestSupport.screen(personal).contains("青青"));
    }

    @Test
    public void placePickedOnTheMapShowsOnTheTransferTab() {
        AppTestSupport.backend();
        SpUtils.putString("user_token", "tok-7f3a9c0e5b2d4e81a6c3b9d0e2f4a617");
        // Set before startLocation, so the location run that follows has this position; the place
        // text checked at the end comes from it.
        System.setProperty("amap.location", "36.7868,119.9597");
        LocationManager.getInstance().startLocation();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CategoryManager.startLogin();
        Activity personal = AppTestSupport.next(host);
        AppTestSupport.settle(1500);
        personal.findViewById(R.id.pev_add_position).performClick();
        AppTestSupport.settle(300);
        // The add-place click starts the map picker for a result. The test builds that activity
        // itself from the captured intent, because Robolectric does not launch it.
        ShadowActivity.IntentForResult request = shadowOf(personal).getNextStartedActivityForResult();
        Activity map = Robolectric.buildActivity(MapSelectPositionActivity.class, request.intent).setup().get();
        AppTestSupport.settle(1500);
        // Presses the button whose text is "确定" on the map screen.
        MapScreensTest.tap(map, "确定");
        // Forwards the picker's result code and intent to the personal screen, as the system
        // would.
        shadowOf(personal).receiveResult(request.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        AppTestSupport.settle(1500);
        assertTrue(AppTestSupport.screen(personal).contains("青松路口附近"));

        // A fresh host shows fragment 1 of createFragments, which holds the transfer list, so the
        // place must outlive the personal screen.
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new FragmentFactory().createFragments().get(1)).commitNow();
        AppTestSupport.settle(1500);
        RecyclerView list = main.findViewById(com.torratix.transfer.R.id.recy_history);
        // measure(0, 0) means unspecified size for both axes; the layout that follows makes the
        // history rows bind before the text is read.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        String s = AppTestSupport.screen(main);
        assertTrue(s, s.contains("青松路口附近"));
    }
}
