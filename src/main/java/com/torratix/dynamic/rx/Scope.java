package com.torratix.dynamic.rx;

import io.reactivex.disposables.Disposable;

/**
 * Something with an end (a lifecycle event, a view detach) that disposes the bound disposable
 * when it ends.
 */
public interface Scope {
    void bind(Disposable disposable);

    void unbind();
}
