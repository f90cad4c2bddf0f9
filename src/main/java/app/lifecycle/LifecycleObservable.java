package app.lifecycle;

import bb.a_2;

import io.reactivex.rxjava3.internal.observers.LambdaObserver;

public class LifecycleObservable extends LifecycleHolder {

    public final wa.h_2 source;

    public LifecycleObservable(wa.h_2 source, com.rxjava.rxlife.Scope scope, boolean mainThreadOnly) {
        super(scope, mainThreadOnly);
        this.source = source;
    }

    public final xa.c subscribeNext(za.d_2 onNext) {
        return subscribeWithCallbacks(onNext, a_2.f, a_2.c, a_2.a());
    }

    public final xa.c subscribeWithCallbacks(za.d_2 onNext, za.d_2 onError, za.a_2 onComplete, za.d_2 onSubscribe) {
        NullChecks.requireNonNull(onNext, "onNext is null");
        NullChecks.requireNonNull(onError, "onError is null");
        NullChecks.requireNonNull(onComplete, "onComplete is null");
        NullChecks.requireNonNull(onSubscribe, "onSubscribe is null");
        LambdaObserver o = new LambdaObserver(onNext, onError, onComplete, onSubscribe);
        subscribeObserver(o);
        return o;
    }

    public final void subscribeObserver(wa.l_2 observer) {
        NullChecks.requireNonNull(observer, "observer is null");
        try {
            // 绑定Observer
            observer = fb.a_2.r(source, observer);
            NullChecks.requireNonNull(observer,
                    "The RxJavaPlugins.onSubscribe hook returned a null Observer. Please"
                            + " change the handler provided to RxJavaPlugins.setOnObservableSubscribe for"
                            + " invalid null returns. Further reading: https://github.com/ReactiveX/RxJava"
                            + "/wiki/Plugins");
            subscribeActual(observer);
        } catch (NullPointerException e) { // NOPMD
            throw e;
        } catch (Throwable e) {
            ya.b_2.b(e);
            fb.a_2.n(e);
            NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            npe.initCause(e);
            throw npe;
        }

    }

    public final void subscribeActual(wa.l_2 observer) {
        wa.h_2 source = this.source;
        if (mainThreadOnly) {
            source = this.source.o(va.b_2.c());
        }
        source.q().a(new LifecycleDisposableObserver(observer, scope));

    }

}
