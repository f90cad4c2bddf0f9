/*
 * Base for RxJava wrappers that register with an rxlife Scope while a stream runs and unregister
 * when it ends. The class is itself an AtomicReference, which subclasses use to hold the upstream
 * Disposable or Subscription, and later a terminal marker. On the main thread, or for a scope that
 * is not a LifecycleScope, registration and removal go straight to the scope. Otherwise they are
 * posted to the Android main thread.
 */
package app.lifecycle;

import android.os.Looper;

import com.rxjava.rxlife.LifecycleScope;
import com.rxjava.rxlife.Scope;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public abstract class LifecycleDisposable extends AtomicReference implements io.reactivex.rxjava3.disposables.Disposable {

    private final Scope scope;
    private final Object mObject = new Object();

    private boolean isAddObserver;

    public LifecycleDisposable(Scope scope) {
        this.scope = scope;
    }

    @Override
    public abstract void dispose();

    @Override
    public abstract boolean isDisposed();

    /**
     * Off the main thread with a LifecycleScope, the caller blocks until the posted task has
     * registered, so it continues only once the scope knows this object. An interrupt does not end
     * the wait; the interrupt flag is restored after the wait.
     */
    public final void addObserver() throws Exception {
        if (isMainThread() || !(scope instanceof LifecycleScope)) {
            addToScope();
        } else {
            AndroidSchedulers.mainThread().scheduleDirect(() -> signalObserverAdded(mObject));
            // 阻塞等待，保证顺序
            synchronized (mObject) {
                boolean interrupted = false;
                while (!isAddObserver) {
                    try {
                        mObject.wait();
                    } catch (InterruptedException e) {
                        interrupted = true;
                    }
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /**
     * Registers first, then sets the flag and wakes waiters under the same lock that addObserver
     * waits on.
     */
    private void signalObserverAdded(Object o) {
        addToScope();
        synchronized (o) {
            isAddObserver = true;
            o.notifyAll();
        }
    }

    public final void addToScope() {
        scope.onScopeStart(this);
    }


    public final boolean isMainThread() {
        //主线程
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public final void removeObserver() {
        if (isMainThread() || !(scope instanceof LifecycleScope)) {
            scope.onScopeEnd();
        } else {
            // Reposts itself so that onScopeEnd runs on the main thread; unlike addObserver, the
            // caller does not wait for it.
            AndroidSchedulers.mainThread().scheduleDirect(this::removeObserver);
        }
    }

}
