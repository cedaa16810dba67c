/*
 * Asks the system for one of four permission groups on behalf of a RxCheckPermissionActivity and
 * reports the outcome back to that activity through its callback methods. Each request method
 * first checks the group with PermissionUtils. If the group is already held, it calls the
 * activity's success callback at once; otherwise it starts the system request tagged with a fixed
 * request code. onPermissionsResult receives that code and the grant results and calls the
 * matching success or deny callback on the activity.
 */
package com.torratix.dtcommon.rx.rxpage;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * An utility to request permissions to the device.
 */

final class PermissionRequester {

    /**
     * Request codes 0 to 3 tag each system request, and onPermissionsResult switches on these same
     * values, so they must stay distinct.
     */
    private static final int CAMERA_REQUEST_CODE = 0;

    private static final int LOCATION_REQUEST_CODE = 1;

    private static final int PHONE_STATE_REQUEST_CODE = 2;

    private static final int STORAGE_REQUEST_CODE = 3;

    private static final String[] CAMERA_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA
    };

    /**
     * Both location permissions are requested together, so the success path needs every one of
     * them granted.
     */
    private static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    private static final String[] PHONE_STATE_PERMISSIONS = new String[]{
            Manifest.permission.READ_PHONE_STATE
    };

    private static final String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * The class holds no state, and the private constructor keeps it from being instantiated; only
     * the static methods are called.
     */
    private PermissionRequester() {
    }

    static void requestLocationPermissions(
            @NonNull final RxCheckPermissionActivity activity) {
        // When the group is already granted no dialog is shown, and the success callback fires
        // synchronously within this call.
        if (PermissionUtils.hasSelfPermissions(activity, LOCATION_PERMISSIONS)) {
            activity.onConfirm();
        } else {
            ActivityCompat.requestPermissions(activity, LOCATION_PERMISSIONS, LOCATION_REQUEST_CODE);
        }
    }

    static void requestCameraPermission(@NonNull final RxCheckPermissionActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, CAMERA_PERMISSIONS)) {
            activity.onGranted();
        } else {
            ActivityCompat.requestPermissions(activity, CAMERA_PERMISSIONS, CAMERA_REQUEST_CODE);
        }
    }

    static void requestStoragePermission(@NonNull final RxCheckPermissionActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, STORAGE_PERMISSIONS)) {
            activity.onAccept();
        } else {
            ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE);
        }
    }

    static void requestPhoneStatePermission(@NonNull final RxCheckPermissionActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, PHONE_STATE_PERMISSIONS)) {
            activity.onProceed();
        } else {
            ActivityCompat.requestPermissions(activity, PHONE_STATE_PERMISSIONS, PHONE_STATE_REQUEST_CODE);
        }
    }


    /**
     * grantResults is checked with PermissionUtils.verifyPermissions, which needs every entry to
     * be granted; for example, a location request with one of its two permissions granted goes to
     * onDenyLocation.
     */
    static void onPermissionsResult(@NonNull final RxCheckPermissionActivity activity,
                                    final int requestCode, final int[] grantResults) {
        // A code outside 0 to 3 matches no case, so no callback runs at all.
        switch (requestCode) {
            case CAMERA_REQUEST_CODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.onGranted();
                } else {
                    activity.onDenyCamera();
                }
                break;
            case LOCATION_REQUEST_CODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.onConfirm();
                } else {
                    activity.onDenyLocation();
                }
                break;
            case PHONE_STATE_REQUEST_CODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.onProceed();
                } else {
                    activity.onDenyDevice();
                }
                break;
            case STORAGE_REQUEST_CODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.onAccept();
                } else {
                    activity.onDenyFile();
                }
                break;

        }
    }
}
