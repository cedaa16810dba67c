/*
 * Scope that disposes its Disposable when the View is detached from its window. bind checks that
 * the view is attached, unless allowUnattached is set, and then registers this object as an
 * attach-state listener. Attach events are ignored, and the first detach disposes and unregisters.
 */
package com.torratix.dynamic.rx;

import android.os.Build;
import android.view.View;

import io.reactivex.disposables.Disposable;

import java.util.Objects;

public final class ViewAttachScope implements View.OnAttachStateChangeListener, Scope {

    private final View view;
    private Disposable disposable;
    private boolean allowUnattached;

    private ViewAttachScope(View view, boolean allowUnattached) {
        this.view = view;
        this.allowUnattached = allowUnattached;
    }

    static ViewAttachScope create(View view, boolean allowUnattached) {
        return new ViewAttachScope(view, allowUnattached);
    }

    @Override
    public void bind(Disposable disposable) {
        this.disposable = disposable;

        Objects.requireNonNull(view, "view is null");
        // Because && binds tighter than ||, this reads as attached on KitKat or later, or a
        // non-null window token on any API level.
        boolean attached = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && view.isAttachedToWindow() || view.getWindowToken() != null;
        if (!attached && !allowUnattached) {
            throw new RuntimeException("View is not attached!");
        }
        view.addOnAttachStateChangeListener(this);
    }

    @Override
    public void unbind() {
        if (view == null) {
            return;
        }
        view.removeOnAttachStateChangeListener(this);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        disposable.dispose();
        v.removeOnAttachStateChangeListener(this);
    }
}
