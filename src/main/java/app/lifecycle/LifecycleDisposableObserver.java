package app.lifecycle;

import ab.a_2;

import ya.b_2;

public final class LifecycleDisposableObserver extends LifecycleDisposable implements wa.l_2 {

    private final wa.l_2 downstream;

    public LifecycleDisposableObserver(wa.l_2 downstream, com.rxjava.rxlife.Scope scope) {
        super(scope);
        this.downstream = downstream;
    }

    @Override
    public void dispose() {
        a_2.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return a_2.isDisposed((xa.c) get());
    }

    @Override
    public void onComplete() {
        if (isDisposed()) return;
        lazySet(a_2.DISPOSED);
        try {
            // 移除监听
            removeObserver();
            downstream.onComplete();
        } catch (Throwable e) {
            b_2.b(e);
            fb.a_2.n(e);
        }
    }

    @Override
    public void onError(Throwable t) {
        if (isDisposed()) {
            fb.a_2.n(t);
            return;
        }
        lazySet(a_2.DISPOSED);
        try {
            // 移除监听
            removeObserver();
            downstream.onError(t);
        } catch (Throwable throwable) {
            b_2.b(throwable);
            // 抛出异常出去
            fb.a_2.n(new ya.a_2(t, throwable));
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
            b_2.b(e);
            ((xa.c) get()).dispose();
            onError(e);
        }
    }

    @Override
    public void onSubscribe(xa.c d) {
        if (a_2.setOnce(this, d)) {
            try {
                // 在订阅的时候，添加监听
                addObserver();
                downstream.onSubscribe(d);
            } catch (Throwable e) {
                b_2.b(e);
                d.dispose();
                onError(e);
            }
        }
    }

}
