/*
 * Builds RxLifecycle transformers that end a stream once an Android Lifecycle reaches a chosen
 * event or is destroyed. The public methods convert ActivityEvent or FragmentEvent values to a
 * Lifecycle.Event and all go through bindUntil. bindUntil turns the owner's lifecycle into a
 * signal Observable for RxLifecycle.bind, adding and removing its observer on the main thread,
 * where Lifecycle requires it.
 */
package com.torratix.dtcommon.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;

/**
 * Ends a stream when the screen behind a view goes away. The view may be the activity or
 * fragment itself or any object implemented by one; anything that is not a LifecycleOwner is
 * never unbound.
 */
public class RxLifecycleUtils {

    public static <T> LifecycleTransformer<T> bindToLifecycle(Object view) {
        // Both one-argument methods behave the same: the stream ends at ON_DESTROY.
        return bindUntil(view, Lifecycle.Event.ON_DESTROY);
    }

    public static <T> LifecycleTransformer<T> bindLifecycle(Object view) {
        return bindUntil(view, Lifecycle.Event.ON_DESTROY);
    }

    public static <T> LifecycleTransformer<T> bindToLifecycle(Object view, FragmentEvent event) {
        return bindUntil(view, toLifecycleEvent(event));
    }

    public static <T> LifecycleTransformer<T> bindUntilEvent(Object view, ActivityEvent event) {
        return bindUntil(view, toLifecycleEvent(event));
    }

    private static Lifecycle.Event toLifecycleEvent(ActivityEvent event) {
        switch (event) {
            case CREATE:
                return Lifecycle.Event.ON_CREATE;
            case START:
                return Lifecycle.Event.ON_START;
            case RESUME:
                return Lifecycle.Event.ON_RESUME;
            case PAUSE:
                return Lifecycle.Event.ON_PAUSE;
            case STOP:
                return Lifecycle.Event.ON_STOP;
            default:
                // DESTROY falls through to here.
                return Lifecycle.Event.ON_DESTROY;
        }
    }

    private static Lifecycle.Event toLifecycleEvent(FragmentEvent event) {
        switch (event) {
            case ATTACH:
            // These three have no Lifecycle.Event of their own, so all of them wait for ON_CREATE.
            case CREATE:
            case CREATE_VIEW:
                return Lifecycle.Event.ON_CREATE;
            case START:
                return Lifecycle.Event.ON_START;
            case RESUME:
                return Lifecycle.Event.ON_RESUME;
            case PAUSE:
                return Lifecycle.Event.ON_PAUSE;
            case STOP:
                return Lifecycle.Event.ON_STOP;
            default:
                return Lifecycle.Event.ON_DESTROY;
        }
    }

    private static <T> LifecycleTransformer<T> bindUntil(Object view, final Lifecycle.Event until) {
        if (!(view instanceof LifecycleOwner)) {
            // Observable.never() never emits, so the stream runs until it ends on its own or is
            // disposed.
            return RxLifecycle.bind(Observable.never());
        }
        final Lifecycle lifecycle = ((LifecycleOwner) view).getLifecycle();
        Observable<Object> signal = Observable.create(emitter -> {
            // attached is set only after addObserver returns, because addObserver replays the
            // events up to the current state at once. Without the flag, a stream bound until
            // ON_CREATE on a started screen would end immediately.
            final boolean[] attached = {false};
            final LifecycleEventObserver observer = (source, event) -> {
                // ON_DESTROY also ends the stream, so a stream bound until ON_RESUME on a screen
                // destroyed before resuming is still released.
                if (attached[0] && (event == until || event == Lifecycle.Event.ON_DESTROY)) {
                    emitter.onNext(event);
                }
            };
            Runnable add = () -> {
                // A destroyed lifecycle sends no further events, so the end is signalled at once
                // instead of adding an observer.
                if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                    emitter.onNext(Lifecycle.Event.ON_DESTROY);
                } else {
                    lifecycle.addObserver(observer);
                    attached[0] = true;
                }
            };
            Runnable remove = () -> lifecycle.removeObserver(observer);
            Handler main = new Handler(Looper.getMainLooper());
            if (Looper.myLooper() == Looper.getMainLooper()) {
                add.run();
            } else {
                // Off the main thread, adding is posted, and events dispatched before it runs are
                // not seen.
                main.post(add);
            }
            // Removal is posted to the main thread in every case, even when disposal happens
            // there.
            emitter.setCancellable(() -> main.post(remove));
        });
        return RxLifecycle.bind(signal);
    }
}
