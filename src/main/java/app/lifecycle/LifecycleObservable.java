package app.lifecycle;

import io.reactivex.rxjava3.internal.functions.Functions;

import io.reactivex.rxjava3.internal.observers.LambdaObserver;

public class LifecycleObservable extends LifecycleHolder {

    public final io.reactivex.rxjava3.core.Observable source;

    public LifecycleObservable(io.reactivex.rxjava3.core.Observable source, DisposableScope scope, boolean mainThreadOnly) {
        super(scope, mainThreadOnly);
        this.source = source;
    }

    public final io.reactivex.rxjava3.disposables.Disposable subscribeNext(io.reactivex.rxjava3.functions.Consumer onNext) {
        return subscribeWithCallbacks(onNext, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    public final io.reactivex.rxjava3.disposables.Disposable subscribeWithCallbacks(io.reactivex.rxjava3.functions.Consumer onNext, io.reactivex.rxjava3.functions.Consumer onError, io.reactivex.rxjava3.functions.Action onComplete, io.reactivex.rxjava3.functions.Consumer onSubscribe) {
        NullChecks.requireNonNull(onNext, "onNext is null");
        NullChecks.requireNonNull(onError, "onError is null");
        NullChecks.requireNonNull(onComplete, "onComplete is null");
        NullChecks.requireNonNull(onSubscribe, "onSubscribe is null");
        LambdaObserver o = new LambdaObserver(onNext, onError, onComplete, onSubscribe);
        subscribeObserver(o);
        return o;
    }

    public final void subscribeObserver(io.reactivex.rxjava3.core.Observer observer) {
        NullChecks.requireNonNull(observer, "observer is null");
        try {
            // 绑定Observer
            observer = io.reactivex.rxjava3.plugins.RxJavaPlugins.onSubscribe(source, observer);
            NullChecks.requireNonNull(observer,
                    "The RxJavaPlugins.onSubscribe hook returned a null Observer. Please"
                            + " change the handler provided to RxJavaPlugins.setOnObservableSubscribe for"
                            + " invalid null returns. Further reading: https://github.com/ReactiveX/RxJava"
                            + "/wiki/Plugins");
            subscribeActual(observer);
        } catch (NullPointerException e) { // NOPMD
            throw e;
        } catch (Throwable e) {
            io.reactivex.rxjava3.exceptions.Exceptions.throwIfFatal(e);
            io.reactivex.rxjava3.plugins.RxJavaPlugins.onError(e);
            NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            npe.initCause(e);
            throw npe;
        }

    }

    public final void subscribeActual(io.reactivex.rxjava3.core.Observer observer) {
        io.reactivex.rxjava3.core.Observable source = this.source;
        if (mainThreadOnly) {
            source = this.source.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        }
        source.onTerminateDetach().subscribe(new LifecycleDisposableObserver(observer, scope));

    }

}
