package com.torratix.dtcommon.base;

import com.torratix.dtcommon.manager.ServiceConfigManager;

import java.lang.ref.WeakReference;

/**
 * Holds the view it is attached to. getView() is null before attachView and after detachView, so
 * late results can be dropped.
 */
public class BasePresenter<V> {
    private WeakReference<V> viewRef;

    public BasePresenter() {
    }

    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    /**
     * 游客模式判断
     */
    public boolean isTourist() {
        return ServiceConfigManager.getInstance().isTourist();
    }
}
