/*
 * Filters the given permission names down to those not currently granted, keeping the argument
 * order. An empty result means every permission passed in is granted.
 */
package com.torratix.realnameauthentication.ui.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public final class PermissionUtils {

    private PermissionUtils() {
    }

    public static List<String> getDeniedPermissions(Activity activity, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // Each argument is checked on its own, so a duplicate name that is not granted appears
            // twice in the result.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }
}
