package app.lifecycle;

import ad.b_2;

import fb.a_2;

public final class LifecycleDisposableSubscriber extends LifecycleDisposable implements b_2 {

    private final b_2 downstream;

    public LifecycleDisposableSubscriber(b_2 downstream, com.rxjava.rxlife.Scope scope) {
        super(scope);
        this.downstream = downstream;
    }

    @Override
    public void dispose() {
        db.c.cancel(this);
    }

    @Override
    public boolean isDisposed() {
        return get() == db.c.CANCELLED;
    }

    @Override
    public void onComplete() {
        if (isDisposed()) {
            return;
        }
        lazySet(db.c.CANCELLED);
        try {
            removeObserver();
            downstream.onComplete();
        } catch (Throwable e) {
            ya.b_2.b(e);
            a_2.n(e);
        }
    }

    @Override
    public void onError(Throwable t) {
        if (isDisposed()) {
            a_2.n(t);
            return;
        }
        lazySet(db.c.CANCELLED);
        try {
            removeObserver();
            downstream.onError(t);
        } catch (Throwable throwable) {
            ya.b_2.b(throwable);
            a_2.n(new ya.a_2(t, throwable));
        }
    }

    @Override
    public void onNext(Object t) {
        if(isDisposed()) return;
        try {
            downstream.onNext(t);
        } catch (Throwable e) {
            ya.b_2.b(e);
            ((ad.c) get()).cancel();
            onError(e);
        }
    }

    @Override
    public void onSubscribe(ad.c s) {
        if (db.c.setOnce(this, s)) {
            try {
                addObserver();
                downstream.onSubscribe(s);
            } catch (Throwable thr) {
                ya.b_2.b(thr);
                s.cancel();
                onError(thr);
            }
        }
    }

}
