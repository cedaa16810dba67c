/*
 * Reaches the camera permission through taps on the About title and runs RxCheckPermissionActivity
 * from the intent those taps queue. The first round feeds it a denial and expects the check page
 * to close with no dialog and no scanner. The second round grants the permission and expects
 * CaptureActivity to start from the About screen.
 */
package com.torratix.dtcommon.rx.rxpage;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.midanor.publictransport.AppTestSupport;
import com.midanor.publictransport.PublicTransportBuildConfig;
import com.torratix.dtcommon.manager.AppConfig;
import com.torratix.dtcommon.manager.CategoryManager;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The camera permission as the About screen's hidden scanner (six quick taps on the title) asks for it. */
@RunWith(RobolectricTestRunner.class)
public class RxPagePermissionsTest {

    /** Six quick taps on the About title open the scanner (after a pause, so the count restarts). */
    static void tapSixTimes(View title) {
        // Five seconds of idle time come before the clicks. The 300 ms settle afterwards lets the
        // resulting start be recorded.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        for (int i = 0; i < 6; i++) title.performClick();
        AppTestSupport.settle(300);
    }

    /**
     * Drains every start recorded on the About activity and reports whether any of them targeted
     * CaptureActivity. Intents without a component are skipped. Because the starts are drained, a
     * later call sees only starts made after this one.
     */
    static boolean scannerStarted(Activity about) {
        for (Intent i; (i = Shadows.shadowOf(about).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && CaptureActivity.class.getName().equals(i.getComponent().getClassName())) return true;
        }
        return false;
    }

    @Test
    public void firstCameraDenialClosesQuietlyThenGrantOpensTheScanner() {
        AppTestSupport.backend();
        Application app = RuntimeEnvironment.getApplication();
        // the hidden scanner exists outside the market channel only
        AppConfig.init(app, PublicTransportBuildConfig.PRODUCT_FLAVOR, PublicTransportBuildConfig.VERSION_NAME, PublicTransportBuildConfig.BUILD_DATE, false);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CategoryManager.startAbout();
        Activity about = AppTestSupport.next(caller);
        View title = about.findViewById(com.torratix.app.R.id.tv_headerTitle);
        tapSixTimes(title);

        // The permission page is started on the application rather than on the About activity, so
        // it is read from the app's shadow, while the scanner start is read from About's.
        Intent ask = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(RxCheckPermissionActivity.class.getName(), ask.getComponent().getClassName());
        RxCheckPermissionActivity check = Robolectric.buildActivity(RxCheckPermissionActivity.class, ask).setup().get();
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(check).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // denied once, the system would still ask again: no "go to settings" dialog, the page closes
        Shadows.shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        // The denial is delivered directly with the request's own code and permissions, in the
        // form a permission result takes after the system dialog.
        check.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        AppTestSupport.settle(300);
        assertTrue(check.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(scannerStarted(about));

        // Once the app shadow holds the camera permission, the second round of taps is expected to
        // end in a CaptureActivity start on About.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        tapSixTimes(title);
        assertTrue(scannerStarted(about));
    }
}
