/*
 * Holds the two callback shapes used for permission requests. One receives the list of denied
 * results; the other also learns whether any permission was set to never ask again.
 */
package com.torratix.realnameauthentication.ui.permission;

import java.util.List;

/**
 * 权限申请回调
 */
public final class PermissionRequester {

    private PermissionRequester() {
    }

    public interface PermissionCallback {
        void onResult(List<PermissionResult> deniedPermissions);
    }

    public interface OnPermissionResultListener {
        /**
         * @param deniedPermissions 仍被拒绝的权限
         * @param permanentlyDenied 有权限被勾选了不再询问
         */
        void onPermissionResult(List<PermissionResult> deniedPermissions, boolean permanentlyDenied);

        /**
         * Default bridge: a caller invoking onResult reaches the implementor's onPermissionResult
         * with the same two arguments.
         */
        default void onResult(List<PermissionResult> deniedPermissions, boolean permanentlyDenied) {
            onPermissionResult(deniedPermissions, permanentlyDenied);
        }
    }
}
