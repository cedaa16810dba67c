/*
 * Walks the real-name flow from PersonalActivity's real-name row. openFlow prepares the backend, a
 * token and BusCodeManager's real-name init, taps the row and returns the started flow screen.
 * submit fills the name and ID fields and presses the auth button. takePhoto builds the camera
 * screen that was started for a result and delivers its result code and data back. One ID number
 * must end on the failure result with a way back to the form; the other moves through two ID-card
 * photos and a face photo to the success result.
 */
package com.torratix.realnameauthentication.ui.ui;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Camera;

import com.midanor.publictransport.AppTestSupport;
import com.torratix.dtcommon.manager.BusCodeManager;
import com.torratix.dtcommon.utils.SpUtils;
import com.torratix.realnameauthentication.ui.R;
import com.torratix.realnameauthentication.ui.view.MultiInputLayout;
import com.torratix.user.ui.PersonalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The real-name flow from the personal screen's real-name row, checked by the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RealNameFlowTest {

    private static Activity openFlow() {
        AppTestSupport.backend();
        SpUtils.putString("user_token", "tok-7f3a9c0e5b2d4e81a6c3b9d0e2f4a617");
        BusCodeManager.getInstance().initRealNameAuth();
        Activity personal = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        personal.findViewById(com.torratix.user.R.id.pev_realname).performClick();
        AppTestSupport.settle(3000);
        Activity flow = AppTestSupport.next(personal);
        // The started screen's toString is the failure message, so a wrong screen is named when
        // the type check fails.
        assertTrue(String.valueOf(flow), flow instanceof BaseActivity);
        return flow;
    }

    /**
     * Text goes into the EditText inside each MultiInputLayout. The screen is read after 3000 ms,
     * so the check's answer is already shown.
     */
    private static String submit(Activity flow, String name, String id) {
        ((MultiInputLayout) flow.findViewById(R.id.mil_name)).getEditText().setText(name);
        ((MultiInputLayout) flow.findViewById(R.id.mil_idcard)).getEditText().setText(id);
        flow.findViewById(R.id.btn_auth).performClick();
        AppTestSupport.settle(3000);
        return AppTestSupport.screen(flow);
    }

    /** Runs the camera screen the flow started, as the system would, and hands its photo back. */
    private static void takePhoto(Activity flow, Class<? extends Activity> camera) {
        // The request is removed from the queue as it is read, so each call sees the next camera
        // start; null means nothing was started, and the assertion reports it.
        ShadowActivity.IntentForResult started = shadowOf(flow).getNextStartedActivityForResult();
        assertTrue("camera not started", started != null && camera.getName().equals(started.intent.getComponent().getClassName()));
        // The camera screen is built with the flow's own intent, and whatever result it has set by
        // the end of setup is passed back as the flow's activity result.
        Activity shot = Robolectric.buildActivity(camera, started.intent).setup().get();
        shadowOf(flow).receiveResult(started.intent, shadowOf(shot).getResultCode(), shadowOf(shot).getResultIntent());
        AppTestSupport.settle(3000);
    }

    @Test
    public void wrongIdFailsAndRetryReturnsToTheForm() {
        Activity flow = openFlow();
        String shown = submit(flow, "张三", "110105194912310021");
        assertTrue(shown, shown.contains("身份信息校验失败"));
        // On failure the result button must bring the form back, which shows as btn_auth being
        // visible again.
        flow.findViewById(R.id.btn_result).performClick();
        AppTestSupport.settle(500);
        assertTrue(flow.findViewById(R.id.btn_auth).isShown());
    }

    @Test
    public void validIdGoesOnToIdPhotosThenFacePhotoThenResult() {
        // Camera and storage permissions, the camera feature and a back-facing camera at index 0
        // are all set before the flow opens, so the photo steps can start their camera screens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Activity flow = openFlow();

        submit(flow, "张三", "11010519491231002X");
        // A non-null rl_idcard_back is the sign that the ID-photo layout has replaced the form.
        assertTrue("ID-photo step not started", flow.findViewById(R.id.rl_idcard_back) != null);
        flow.findViewById(R.id.rl_idcard_back).performClick();
        // The back-side tap first shows a notice dialog; its 我知道了 button is pressed before the
        // camera start is read.
        AppTestSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我知道了");
        takePhoto(flow, BackCameraActivity.class);
        // The front side opens the camera directly, with no dialog step, and also uses
        // BackCameraActivity.
        flow.findViewById(R.id.rl_idcard_front).performClick();
        takePhoto(flow, BackCameraActivity.class);
        String shown = AppTestSupport.screen(flow);
        // After both photos the name and the ID with only its first three and last four characters
        // visible must show, and btn_next must be enabled.
        assertTrue(shown, shown.contains("张三") && shown.contains("110***********002X"));
        assertTrue("next not enabled after both uploads " + shown, flow.findViewById(R.id.btn_next).isEnabled());

        flow.findViewById(R.id.btn_next).performClick();
        AppTestSupport.settle(500);
        assertTrue("face step not started", flow.findViewById(R.id.iv_photo_take) != null);
        flow.findViewById(R.id.iv_photo_take).performClick();
        // The face step uses FrontCameraActivity, and its returned photo must lead to the 实名认证成功
        // result.
        takePhoto(flow, FrontCameraActivity.class);
        shown = AppTestSupport.screen(flow);
        assertTrue(shown, shown.contains("实名认证成功"));
        // On success the result button finishes the flow instead of going back to the form.
        flow.findViewById(R.id.btn_result).performClick();
        assertTrue(flow.isFinishing());
    }
}
