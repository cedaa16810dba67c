package com.torratix.dtcommon.base;

import android.text.TextUtils;

import com.torratix.dtcommon.utils.AppUtils;

/**
 * A BaseObserver that also shows the error message as a toast.
 */
public abstract class ErrorToastObserver<T> extends BaseObserver<T> {

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
            AppUtils.showToast(e.getMessage());
        }
    }
}
