package com.torratix.realnameauthentication.ui.camera;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for the camera-device check: asks the package manager whether the device reports a
 * camera.
 */
public final class CameraChecker {

    private CameraChecker() {
    }

    public static boolean hasCamera(Context context) {
        return context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }
}
