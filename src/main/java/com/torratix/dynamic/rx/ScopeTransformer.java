package com.torratix.dynamic.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableConverter;

/**
 * Turns an Observable into a ScopedSingle tied to a Scope; usable with Observable.as(...).
 */
public interface ScopeTransformer<T> extends ObservableConverter<T, ScopedSingle<T>> {

    Object transform(Observable<T> upstream);

    @SuppressWarnings("unchecked")
    @Override
    default ScopedSingle<T> apply(Observable<T> upstream) {
        return (ScopedSingle<T>) transform(upstream);
    }
}
