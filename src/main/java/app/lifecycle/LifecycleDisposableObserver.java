package app.lifecycle;

import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import io.reactivex.rxjava3.exceptions.Exceptions;

public final class LifecycleDisposableObserver extends LifecycleDisposable implements io.reactivex.rxjava3.core.Observer {

    private final io.reactivex.rxjava3.core.Observer downstream;

    public LifecycleDisposableObserver(io.reactivex.rxjava3.core.Observer downstream, DisposableScope scope) {
        super(scope);
        this.downstream = downstream;
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed((io.reactivex.rxjava3.disposables.Disposable) get());
    }

    @Override
    public void onComplete() {
        if (isDisposed()) return;
        lazySet(DisposableHelper.DISPOSED);
        try {
            // 移除监听
            removeObserver();
            downstream.onComplete();
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            io.reactivex.rxjava3.plugins.RxJavaPlugins.onError(e);
        }
    }

    @Override
    public void onError(Throwable t) {
        if (isDisposed()) {
            io.reactivex.rxjava3.plugins.RxJavaPlugins.onError(t);
            return;
        }
        lazySet(DisposableHelper.DISPOSED);
        try {
            // 移除监听
            removeObserver();
            downstream.onError(t);
        } catch (Throwable throwable) {
            Exceptions.throwIfFatal(throwable);
            // 抛出异常出去
            io.reactivex.rxjava3.plugins.RxJavaPlugins.onError(new io.reactivex.rxjava3.exceptions.CompositeException(t, throwable));
        }
    }

    @Override
    public void onNext(Object t) {
        if (isDisposed()) {
            return;
        }
        try {
            downstream.onNext(t);
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            ((io.reactivex.rxjava3.disposables.Disposable) get()).dispose();
            onError(e);
        }
    }

    @Override
    public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d) {
        if (DisposableHelper.setOnce(this, d)) {
            try {
                // 在订阅的时候，添加监听
                addObserver();
                downstream.onSubscribe(d);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                d.dispose();
                onError(e);
            }
        }
    }

}
