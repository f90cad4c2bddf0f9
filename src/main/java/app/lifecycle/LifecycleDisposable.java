package app.lifecycle;

import android.os.Looper;

import com.rxjava.rxlife.LifecycleScope;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public abstract class LifecycleDisposable extends AtomicReference implements io.reactivex.rxjava3.disposables.Disposable {

    private final DisposableScope scope;
    private final Object mObject = new Object();

    private boolean isAddObserver;

    public LifecycleDisposable(DisposableScope scope) {
        this.scope = scope;
    }

    @Override
    public abstract void dispose();

    @Override
    public abstract boolean isDisposed();

    public final void addObserver() throws Exception {
        if (isMainThread() || !(scope instanceof LifecycleScope)) {
            addToScope();
        } else {
            AndroidSchedulers.mainThread().scheduleDirect(() -> signalObserverAdded(mObject));
            // 阻塞等待，保证顺序
            synchronized (mObject) {
                while (!isAddObserver) {
                    try {
                        mObject.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void signalObserverAdded(Object o) {
        addToScope();
        synchronized (o) {
            isAddObserver = true;
            o.notifyAll();
        }
    }

    public final void addToScope() {
        scope.attach(this);
    }


    public final boolean isMainThread() {
        //主线程
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public final void removeObserver() {
        if (isMainThread() || !(scope instanceof LifecycleScope)) {
            scope.detach();
        } else {
            AndroidSchedulers.mainThread().scheduleDirect(this::removeObserver);
        }
    }

}
