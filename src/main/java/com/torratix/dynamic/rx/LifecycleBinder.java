/*
 * Factory methods that turn an Android lifecycle owner, a View or any Scope into a
 * ScopeTransformer for an Observable. Each method builds the scope, then createTransformer wraps
 * the upstream in a ScopedSingle together with that scope and a complete flag. The AndComplete
 * variants pass true and the others pass false. Lifecycle bindings default to ON_DESTROY, and view
 * bindings default to rejecting an unattached view.
 */
package com.torratix.dynamic.rx;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;

public final class LifecycleBinder {

    public static <T> ScopeTransformer<T> bindToDestroy(LifecycleOwner owner) {
        return bindLifecycle(owner, Lifecycle.Event.ON_DESTROY, false);
    }

    public static <T> ScopeTransformer<T> bindTo(LifecycleOwner owner, Lifecycle.Event event) {
        return bindLifecycle(owner, event, false);
    }

    public static <T> ScopeTransformer<T> bindToDestroyAndComplete(LifecycleOwner owner) {
        return bindLifecycle(owner, Lifecycle.Event.ON_DESTROY, true);
    }

    public static <T> ScopeTransformer<T> bindToAndComplete(LifecycleOwner owner, Lifecycle.Event event) {
        return bindLifecycle(owner, event, true);
    }

    /**
     * Shared by the four lifecycle entry points; the scope is created from the owner's lifecycle
     * at the moment this is called.
     */
    private static <T> ScopeTransformer<T>bindLifecycle(LifecycleOwner owner, Lifecycle.Event event, boolean completeWithEvent) {
        return createTransformer(LifecycleScope.create(owner, event), completeWithEvent);
    }

    public static <T> ScopeTransformer<T> bindView(View view) {
        return createTransformer(ViewAttachScope.create(view, false), false);
    }

    public static <T> ScopeTransformer<T> bindView(View view, boolean allowUnattached) {
        return createTransformer(ViewAttachScope.create(view, allowUnattached), false);
    }

    public static <T> ScopeTransformer<T> bindViewAndComplete(View view) {
        return createTransformer(ViewAttachScope.create(view, false), true);
    }

    public static <T> ScopeTransformer<T> bindViewAndComplete(View view, boolean allowUnattached) {
        return createTransformer(ViewAttachScope.create(view, allowUnattached), true);
    }

    public static <T> ScopeTransformer<T> bind(Scope scope) {
        return createTransformer(scope, false);
    }

    public static <T>  ScopeTransformer<T> bindAndComplete(Scope scope) {
        return createTransformer(scope, true);
    }

    /**
     * The scope and flag are captured once, so every Observable passed through the same
     * transformer is wrapped with the same scope instance.
     */
    private static <T> ScopeTransformer<T> createTransformer(final Scope scope, final boolean complete) {
        return new ScopeTransformer() {

            @Override
            public Object transform(Observable upstream) {
                return bindUpstream(upstream);
            }

            public ScopedSingle<T> bindUpstream(Observable<T> upstream) {
               return new ScopedSingle<T>(upstream, scope, complete);
            }
        };
    }
}
