package com.torratix.dtcommon.rx.rxpage;

/**
 * Outcome of a permission request; carried in PermissionResult as its Gson JSON.
 */
public enum PermissionStatus {
    HAVE_PERMISSION, NO_PERMISSION, GO_SETTING, CANCEL_PERMISSION
}
