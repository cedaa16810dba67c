package com.torratix.dynamic.rx;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

/**
 * An Observable subscription that lives only as long as its Scope: when the scope ends the
 * upstream is disposed and, with completeWithEvent, the observer gets onComplete.
 */
public class ScopedSingle<T> extends AbstractLifecycle<Disposable> {
    private final Observable<T> upstream;
    private final boolean completeWithEvent;
    private Observer<? super T> downstream;

    public ScopedSingle(Observable<T> upstream, Scope scope, boolean completeWithEvent) {
        super(scope);
        this.upstream = upstream;
        this.completeWithEvent = completeWithEvent;
    }

    public Disposable subscribe(final Observer<? super T> observer) {
        downstream = observer;
        try {
            addObserver();
        } catch (Exception e) {
            observer.onError(e);
            return this;
        }
        upstream.subscribe(new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (DisposableHelper.setOnce(ScopedSingle.this, d)) {
                    observer.onSubscribe(ScopedSingle.this);
                }
            }

            @Override
            public void onNext(T t) {
                if (!isDisposed()) {
                    observer.onNext(t);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (!isDisposed()) {
                    // Ended: a later dispose finds nothing to dispose and sends no second end.
                    lazySet(DisposableHelper.DISPOSED);
                    removeObserver();
                    observer.onError(e);
                }
            }

            @Override
            public void onComplete() {
                if (!isDisposed()) {
                    // Ended: a later dispose finds nothing to dispose and sends no second end.
                    lazySet(DisposableHelper.DISPOSED);
                    removeObserver();
                    observer.onComplete();
                }
            }
        });
        return this;
    }

    @Override
    public void dispose() {
        if (DisposableHelper.dispose(this)) {
            removeObserver();
            if (completeWithEvent && downstream != null) {
                downstream.onComplete();
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }
}
