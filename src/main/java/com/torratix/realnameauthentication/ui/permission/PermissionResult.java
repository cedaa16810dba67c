/*
 * Immutable outcome for one permission. The one-argument constructor means granted with no
 * rationale; the two-argument one means denied and records whether a rationale may still be shown.
 */
package com.torratix.realnameauthentication.ui.permission;

/**
 * 单个权限的申请结果
 */
public class PermissionResult {

    public final String permission;
    public final boolean granted;
    /** 被拒绝时是否还可以再次说明（未勾选不再询问） */
    public final boolean shouldShowRationale;

    public PermissionResult(String permission) {
        this.permission = permission;
        this.granted = true;
        this.shouldShowRationale = false;
    }

    public PermissionResult(String permission, boolean shouldShowRationale) {
        this.permission = permission;
        this.granted = false;
        this.shouldShowRationale = shouldShowRationale;
    }
}
