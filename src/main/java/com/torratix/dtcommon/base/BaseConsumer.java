package com.torratix.dtcommon.base;

import com.torratix.dtcommon.manager.ErrorLogManager;

import com.torratix.dtcommon.utils.AppUtils;

import java.io.IOException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for local work (permissions, timers, clicks): only onNext is required; errors are
 * logged through ErrorLogManager as consumer errors.
 */
public abstract class BaseConsumer<T> implements Observer<T> {
    private boolean showNoNetError;

    /** With true, a network failure also shows a "no network" toast. */
    public BaseConsumer<T> setShowNoNetError(boolean showNoNetError) {
        this.showNoNetError = showNoNetError;
        return this;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public abstract void onNext(T t);

    @Override
    public void onError(Throwable e) {
        if (showNoNetError && e instanceof IOException) {
            AppUtils.showToast("网络不给力，请检查网络");
        }
        ErrorLogManager.getInstance().handleError(e, ErrorLogManager.ERROR_TYPE_CONSUMER);
    }

    @Override
    public void onComplete() {
    }
}
