package app.lifecycle;

import org.reactivestreams.Subscriber;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public final class LifecycleDisposableSubscriber extends LifecycleDisposable implements Subscriber {

    private final Subscriber downstream;

    public LifecycleDisposableSubscriber(Subscriber downstream, DisposableScope scope) {
        super(scope);
        this.downstream = downstream;
    }

    @Override
    public void dispose() {
        io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper.cancel(this);
    }

    @Override
    public boolean isDisposed() {
        return get() == io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper.CANCELLED;
    }

    @Override
    public void onComplete() {
        if (isDisposed()) {
            return;
        }
        lazySet(io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper.CANCELLED);
        try {
            removeObserver();
            downstream.onComplete();
        } catch (Throwable e) {
            io.reactivex.rxjava3.exceptions.Exceptions.throwIfFatal(e);
            RxJavaPlugins.onError(e);
        }
    }

    @Override
    public void onError(Throwable t) {
        if (isDisposed()) {
            RxJavaPlugins.onError(t);
            return;
        }
        lazySet(io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper.CANCELLED);
        try {
            removeObserver();
            downstream.onError(t);
        } catch (Throwable throwable) {
            io.reactivex.rxjava3.exceptions.Exceptions.throwIfFatal(throwable);
            RxJavaPlugins.onError(new io.reactivex.rxjava3.exceptions.CompositeException(t, throwable));
        }
    }

    @Override
    public void onNext(Object t) {
        if(isDisposed()) return;
        try {
            downstream.onNext(t);
        } catch (Throwable e) {
            io.reactivex.rxjava3.exceptions.Exceptions.throwIfFatal(e);
            ((org.reactivestreams.Subscription) get()).cancel();
            onError(e);
        }
    }

    @Override
    public void onSubscribe(org.reactivestreams.Subscription s) {
        if (io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper.setOnce(this, s)) {
            try {
                addObserver();
                downstream.onSubscribe(s);
            } catch (Throwable thr) {
                io.reactivex.rxjava3.exceptions.Exceptions.throwIfFatal(thr);
                s.cancel();
                onError(thr);
            }
        }
    }

}
