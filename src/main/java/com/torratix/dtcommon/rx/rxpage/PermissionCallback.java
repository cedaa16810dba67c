package com.torratix.dtcommon.rx.rxpage;

/**
 * Receives the outcome of RxCheckPermissionActivity's request.
 */
public interface PermissionCallback {
    void onResult(int requestCode, PermissionStatus status, boolean isRemoveSubject);
}
