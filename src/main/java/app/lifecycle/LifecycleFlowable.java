package app.lifecycle;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableSubscriber;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableInternalHelper;
import io.reactivex.rxjava3.internal.subscribers.LambdaSubscriber;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * A Flowable whose subscription is disposed by its scope (the owner's lifecycle event), the
 * Flowable twin of LifecycleObservable.
 */
public class LifecycleFlowable extends LifecycleHolder {

    public final Flowable source;

    public LifecycleFlowable(Flowable source, DisposableScope scope, boolean mainThreadOnly) {
        super(scope, mainThreadOnly);
        this.source = source;
    }

    public final Disposable subscribe() {
        return subscribeWithCallbacks(Functions.emptyConsumer(), Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE);
    }

    public final Disposable subscribeWithCallbacks(Consumer onNext, Consumer<? super Throwable> onError,
                                                   Action onComplete, Consumer<? super Subscription> onSubscribe) {
        NullChecks.requireNonNull(onNext, "onNext is null");
        NullChecks.requireNonNull(onError, "onError is null");
        NullChecks.requireNonNull(onComplete, "onComplete is null");
        NullChecks.requireNonNull(onSubscribe, "onSubscribe is null");
        LambdaSubscriber subscriber = new LambdaSubscriber(onNext, onError, onComplete, onSubscribe);
        subscribeSubscriber(subscriber);
        return subscriber;
    }

    public final void subscribeSubscriber(FlowableSubscriber subscriber) {
        NullChecks.requireNonNull(subscriber, "subscriber is null");
        try {
            Subscriber hooked = RxJavaPlugins.onSubscribe(source, subscriber);
            NullChecks.requireNonNull(hooked, "The RxJavaPlugins.onSubscribe hook returned a null Subscriber.");
            subscribeActual(hooked);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            RxJavaPlugins.onError(e);
            NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            npe.initCause(e);
            throw npe;
        }
    }

    private void subscribeActual(Subscriber subscriber) {
        Flowable upstream = source;
        if (mainThreadOnly) {
            upstream = upstream.observeOn(AndroidSchedulers.mainThread());
        }
        upstream.onTerminateDetach().subscribe(new LifecycleDisposableSubscriber(subscriber, scope));
    }
}
