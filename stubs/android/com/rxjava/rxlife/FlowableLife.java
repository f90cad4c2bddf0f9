// Stand-in for RxLife (com.rxjava.rxlife): a Flowable whose subscription its scope disposes.
package com.rxjava.rxlife;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableInternalHelper;
import io.reactivex.rxjava3.internal.subscribers.LambdaSubscriber;

public final class FlowableLife<T> {

    private final Flowable<T> upstream;
    private final Scope scope;
    private final boolean onMain;

    FlowableLife(Flowable<T> upstream, Scope scope, boolean onMain) {
        this.upstream = upstream;
        this.scope = scope;
        this.onMain = onMain;
    }

    public Disposable subscribe() {
        LambdaSubscriber<T> subscriber = new LambdaSubscriber<>(Functions.emptyConsumer(),
                Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE);
        scope.onScopeStart(subscriber);
        Flowable<T> source = onMain ? upstream.observeOn(AndroidSchedulers.mainThread()) : upstream;
        source.onTerminateDetach().doFinally(scope::onScopeEnd).subscribe(subscriber);
        return subscriber;
    }
}
