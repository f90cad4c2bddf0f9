package app.reactive;

import app.lifecycle.LifecycleObservable;
import app.lifecycle.LifecycleTransformer;

import io.reactivex.rxjava3.core.Observable;

/**
 * One value, delivered through a lifecycle-bound stream: ValueStream.of(x).to(transformer)
 * gives the LifecycleObservable to subscribe to.
 */
public final class ValueStream<T> {

    private final Observable<T> source;

    private ValueStream(Observable<T> source) {
        this.source = source;
    }

    public static <T> ValueStream<T> of(T value) {
        return new ValueStream<>(Observable.just(value));
    }

    public LifecycleObservable to(LifecycleTransformer transformer) {
        return (LifecycleObservable) transformer.apply(source);
    }
}
