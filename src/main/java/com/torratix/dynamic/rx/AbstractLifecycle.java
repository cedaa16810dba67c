/*
 * Base for disposables that hold a value through AtomicReference and hand themselves to a Scope as
 * the disposable it should dispose. Subclasses call addObserver to bind and removeObserver to
 * detach. A LifecycleScope is bound and unbound only on the main thread: from another thread,
 * binding is posted to the main looper while the caller blocks until it has run, and unbinding is
 * posted without waiting. Other scopes run on the calling thread.
 */
package com.torratix.dynamic.rx;

import android.os.Looper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;

public abstract class AbstractLifecycle<T> extends AtomicReference<T> implements Disposable {

    private Scope scope;
    private final Object mObject = new Object();
    private boolean isAddObserver;

    public AbstractLifecycle(Scope scope) {
        this.scope = scope;
    }

    /**
     * 注册observer。此处使用锁实现observer的注册操作需在主线程中执行
     */
    protected final void addObserver() throws Exception {
        if (isMainThread() || !(scope instanceof LifecycleScope)) {
            addObserverOnMain();
            return;
        }
        final Object object = mObject;
        AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                addObserverOnMain();
                synchronized (object) {
                    isAddObserver = true;
                    object.notifyAll();
                }
            }
        });
        // The flag is checked under the same lock the main-thread task uses to set it, so a
        // notifyAll that happens before this thread starts waiting is not missed.
        synchronized (object) {
            while (!isAddObserver) {
                try {
                    object.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void addObserverOnMain() {
        scope.bind(this);
    }

    final void removeObserver() {
        if (isMainThread() || !(scope instanceof LifecycleScope)) {
            scope.unbind();
            return;
        }
        AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                removeObserver();
            }
        });
    }

    private boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }
}
