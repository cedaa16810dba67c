package com.midanor.socialshare.api;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;

/**
 * What is shared and how the board looks. Every member has a default, so an implementation
 * gives only what it knows (e.g. the page's title, text, url and picture).
 */
public interface ShareConfig {

    default Dialog createProgressDialog(Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("分享中...");
        return dialog;
    }

    default String getCopyRight() {
        return "";
    }

    default int getIconId() {
        return 0;
    }

    default String getTitle() {
        return null;
    }

    default String getText() {
        return null;
    }

    default String getUrl() {
        return null;
    }

    default String getImageUrl() {
        return null;
    }

    default boolean isShowWechat() {
        return true;
    }

    default boolean isShowMoments() {
        return true;
    }

    default boolean isShowTitle() {
        return true;
    }

    default boolean isShowCancel() {
        return true;
    }
}
