/*
 * Scope that ties a Disposable to one Lifecycle event. bind stores the disposable and registers
 * this object as an observer; when the chosen event arrives, the disposable is disposed and the
 * observer removes itself.
 */
package com.torratix.dynamic.rx;

import androidx.lifecycle.GenericLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.disposables.Disposable;

import java.util.Objects;

public final class LifecycleScope implements GenericLifecycleObserver, Scope {

    private final Lifecycle lifecycle;
    private final Lifecycle.Event event;
    private Disposable disposable;

    private LifecycleScope(Lifecycle lifecycle, Lifecycle.Event event) {
        this.lifecycle = lifecycle;
        this.event = event;
    }

    static LifecycleScope create(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        return new LifecycleScope(lifecycleOwner.getLifecycle(), event);
    }

    @Override
    public void bind(Disposable disposable) {
        this.disposable = disposable;

        // Removing first means that calling bind again on the same scope leaves a single
        // registration, holding the most recently stored disposable.
        unbind();
        Objects.requireNonNull(lifecycle, "lifecycle is null");
        lifecycle.addObserver(this);
    }

    @Override
    public void unbind() {
        Objects.requireNonNull(lifecycle, "lifecycle is null");
        lifecycle.removeObserver(this);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event.equals(this.event)) {
            disposable.dispose();
            source.getLifecycle().removeObserver(this);
        }
    }

}
